// Stand-in for the server API's InventoryHolder: the owner a created inventory may have.
package org.bukkit.inventory;

public class InventoryHolder {
}
