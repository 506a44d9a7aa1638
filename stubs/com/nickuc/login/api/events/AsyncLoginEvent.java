// Stand-in for nLogin's AsyncLoginEvent.
package com.nickuc.login.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class AsyncLoginEvent extends PlayerEvent {
    public AsyncLoginEvent(Player player) {
        super(player);
    }
}
