// Stand-in for the server API's Player: his open inventory, the pack he was sent and his kick.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player {
    private final UUID id;
    private final InventoryView own = new InventoryView(new Inventory(InventoryType.CRAFTING, 5, "Crafting"));
    private InventoryView open;
    private String resourcePack;
    private String kickMessage;

    public Player(String name) {
        id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return id;
    }

    public InventoryView getOpenInventory() {
        return open == null ? own : open;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = new InventoryView(inventory);
    }

    public void closeInventory() {
        if (open == null) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
        open = null;
    }

    public void kickPlayer(String message) {
        // Only records the message; Bukkit also disconnects the player.
        kickMessage = message;
    }

    public String getKickMessage() {
        return kickMessage;
    }

    public void setResourcePack(String url) {
        // Only records the URL; Bukkit sends it to the client.
        resourcePack = url;
    }

    public String getResourcePack() {
        return resourcePack;
    }
}
