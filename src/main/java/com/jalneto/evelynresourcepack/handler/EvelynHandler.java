/*
 * Tracks which players have answered the prompt, as a static list of UUID strings shared by every
 * instance. The GUI adds to it and checks it before reopening.
 */
package com.jalneto.evelynresourcepack.handler;

import com.jalneto.evelynresourcepack.Main;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class EvelynHandler {

    static Main plugin;
    // UUIDs of players that are allowed to close the prompt
    private static ArrayList<String> lock = new ArrayList<>();
    public EvelynHandler(Main instance)
    {
        plugin = instance;
    }

    public static boolean isunlocked(Player player) {
        return lock.contains(player.getUniqueId().toString());
    }

    public void unlockplayer(Player player) {
        // No duplicate check is made, so repeated unlocks add more entries; removelock uses
        // removeIf and clears every copy.
        lock.add(player.getUniqueId().toString());
    }

    public void removelock(Player player) {
        lock.removeIf(player.getUniqueId().toString()::equals);
    }

}
