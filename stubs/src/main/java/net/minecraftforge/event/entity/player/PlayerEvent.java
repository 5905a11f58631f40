// Stand-in for Forge's PlayerEvent (not Forge's code): the base of the player events, with Clone and PlayerLoggedInEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final Player player;

    public PlayerEvent(Player player) {
        super(player);
        this.player = player;
    }

    @Override
    public Player getEntity() {
        return player;
    }

    public static class Clone extends PlayerEvent {
        /**
         * The old player and wasDeath are dropped; Forge keeps both.
         */
        public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath) {
            super(newPlayer);
        }
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }
}
