/*
 * Sends a player the configured resource pack URL, either at once or after Delay seconds.
 */
package com.jalneto.evelynresourcepack.configuration;

import com.jalneto.evelynresourcepack.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EvelynConfiguration {

    public void send(Player p) {
        p.setResourcePack(Main.getPlugins().getConfig().getString("EvelynResourcePack.URL"));
    }

    public void joinbypass(Player p) {
        // A Delay of 3 gives 60 ticks, and the URL is read when the task runs.
        Bukkit.getScheduler().runTaskLater(Main.getPlugins(), () -> send(p),
                (long) 20 * Main.getPlugins().getConfig().getInt("EvelynResourcePack.Delay"));
    }
}
