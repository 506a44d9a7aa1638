/*
 * Stores this instance for getPlugins, copies the default config.yml if absent, and registers
 * listeners that share one EvelynHandler. nLoginListener replaces PlayerJoin only when a plug-in
 * named nLogin is already loaded at enable time.
 */
package com.jalneto.evelynresourcepack;

import com.jalneto.evelynresourcepack.gui.EvelynGUI;
import com.jalneto.evelynresourcepack.handler.EvelynHandler;
import com.jalneto.evelynresourcepack.hook.nLoginListener;
import com.jalneto.evelynresourcepack.listener.PlayerJoin;
import com.jalneto.evelynresourcepack.listener.PlayerQuit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main plugin;

    public static Main getPlugins() {
        return plugin;
    }

    @Override
    public void onEnable() {
        // Must come first: EvelynConfiguration reads the config through getPlugins, which returns
        // null before this line.
        plugin = this;
        saveDefaultConfig();
        EvelynHandler evelyn = new EvelynHandler(this);
        PluginManager manager = Bukkit.getPluginManager();
        manager.registerEvents(new EvelynGUI(evelyn), this);
        if (manager.getPlugin("nLogin") != null) {
            manager.registerEvents(new nLoginListener(evelyn), this);
        } else {
            manager.registerEvents(new PlayerJoin(evelyn), this);
        }
        manager.registerEvents(new PlayerQuit(evelyn), this);
    }
}
