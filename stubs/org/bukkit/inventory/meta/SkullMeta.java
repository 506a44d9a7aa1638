// Stand-in for the server API's SkullMeta: a head's meta; XSeries sets its profile by reflection.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;
}
