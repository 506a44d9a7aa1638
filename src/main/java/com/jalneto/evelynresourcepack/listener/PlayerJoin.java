/*
 * On each player join, reads the config at that moment, so a reloaded config applies to later
 * joins. It then either opens the resource-pack GUI after the configured delay or calls joinbypass
 * at once.
 */
package com.jalneto.evelynresourcepack.listener;

import com.jalneto.evelynresourcepack.Main;
import com.jalneto.evelynresourcepack.configuration.EvelynConfiguration;
import com.jalneto.evelynresourcepack.gui.EvelynGUI;
import com.jalneto.evelynresourcepack.handler.EvelynHandler;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

  public EvelynHandler evelyn;

  public PlayerJoin(EvelynHandler evelyn) {
    this.evelyn = evelyn;
  }

  @EventHandler
  public void join(PlayerJoinEvent e) {
    Player p = e.getPlayer();
    FileConfiguration file = Main.getPlugins().getConfig();
    if (file.getBoolean("EvelynResourcePack.GUI.Enable")) {
      // The 20 is cast to long first, so the seconds-to-ticks product is computed in long. Delay 5
      // gives 100 ticks.
      Bukkit.getScheduler().runTaskLater(Main.getPlugins(), () -> new EvelynGUI(evelyn).open(p),
        (long) 20 * file.getInt("EvelynResourcePack.Delay"));
    } else {
      new EvelynConfiguration().joinbypass(p);
    }
  }
}
