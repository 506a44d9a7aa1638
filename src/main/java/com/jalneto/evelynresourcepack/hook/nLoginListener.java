/*
 * Reacts when a player finishes logging in or registering through the imported login API. It reads
 * the config at that moment and either opens the resource-pack GUI after a configured delay or
 * calls joinbypass at once. Both handlers run the same branch and share the handler passed at
 * construction.
 */
package com.jalneto.evelynresourcepack.hook;

import com.jalneto.evelynresourcepack.Main;
import com.jalneto.evelynresourcepack.configuration.EvelynConfiguration;
import com.jalneto.evelynresourcepack.gui.EvelynGUI;
import com.jalneto.evelynresourcepack.handler.EvelynHandler;
import com.nickuc.login.api.events.AsyncLoginEvent;
import com.nickuc.login.api.events.AsyncRegisterEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class nLoginListener implements Listener {

  public EvelynHandler evelyn;

  public nLoginListener(EvelynHandler evelyn) {
    this.evelyn = evelyn;
  }

  @EventHandler
  public void onlogin(AsyncLoginEvent e) {
    Player p = e.getPlayer();
    FileConfiguration file = Main.getPlugins().getConfig();
    if (file.getBoolean("EvelynResourcePack.GUI.Enable")) {
      // Delay is in seconds and each second is 20 ticks, so Delay 3 waits 60 ticks. The scheduler
      // opens the GUI on the main server thread even though this event is async.
      Bukkit.getScheduler().runTaskLater(Main.getPlugins(), () -> new EvelynGUI(evelyn).open(p),
        (long) 20 * file.getInt("EvelynResourcePack.Delay"));
    } else {
      new EvelynConfiguration().joinbypass(p);
    }
  }

  @EventHandler
  public void onregister(AsyncRegisterEvent e) {
    Player p = e.getPlayer();
    FileConfiguration file = Main.getPlugins().getConfig();
    if (file.getBoolean("EvelynResourcePack.GUI.Enable")) {
      Bukkit.getScheduler().runTaskLater(Main.getPlugins(), () -> new EvelynGUI(evelyn).open(p),
        (long) 20 *file.getInt("EvelynResourcePack.Delay"));
    } else {
      new EvelynConfiguration().joinbypass(p);
    }
  }

}
