// Stand-in for nLogin's AsyncRegisterEvent.
package com.nickuc.login.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class AsyncRegisterEvent extends PlayerEvent {
    public AsyncRegisterEvent(Player player) {
        super(player);
    }
}
