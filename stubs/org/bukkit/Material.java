// Stand-in for the server API's Material: the head and the materials config.yml names.
package org.bukkit;

public enum Material {
    PLAYER_HEAD, BARRIER, BLACK_STAINED_GLASS_PANE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
