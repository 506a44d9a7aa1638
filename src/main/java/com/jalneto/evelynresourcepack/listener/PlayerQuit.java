/*
 * Calls removelock on the shared EvelynHandler for each quitting player; the tests expect a player
 * who rejoins after quitting to be prompted again.
 */
package com.jalneto.evelynresourcepack.listener;

import com.jalneto.evelynresourcepack.handler.EvelynHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

  public EvelynHandler evelyn;

  public PlayerQuit(EvelynHandler evelyn) {
    this.evelyn = evelyn;
  }

  @EventHandler
  public void quit(PlayerQuitEvent e) {
    evelyn.removelock(e.getPlayer());
  }
}
