// Stand-in for Forge's PlayerSleepInBedEvent (not Forge's code): posted by ServerPlayer.startSleepInBed; a set problem stops the sleep.
package net.minecraftforge.event.entity.player;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    private Player.BedSleepingProblem result;

    public PlayerSleepInBedEvent(Player player, Optional<BlockPos> pos) {
        super(player);
    }

    public Player.BedSleepingProblem getResultStatus() {
        return result;
    }

    public void setResult(Player.BedSleepingProblem result) {
        this.result = result;
    }
}
