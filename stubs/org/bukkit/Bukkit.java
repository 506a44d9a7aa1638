// Stand-in for the server API's Bukkit: the one server of the stand-in host.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
    private static BukkitScheduler scheduler;
    private static PluginManager pluginManager;

    static void reset() {
        scheduler = new BukkitScheduler();
        pluginManager = new PluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Keeps no holder and skips Bukkit's check that the size is a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }

    public static String getVersion() {
        return "stand-in (MC: 1.16.5)";
    }
}
