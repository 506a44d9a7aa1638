// Stand-in for the server API's InventoryType.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, CRAFTING
}
