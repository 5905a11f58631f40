// Stand-in for Forge's BlockEvent (not Forge's code): breaking, placing and neighbour updates.
package net.minecraftforge.event.level;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final Player player;
        private int exp;

        /**
         * Experience starts at zero here, whereas Forge's constructor works it out from the block
         * and the player's tool.
         */
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }

        public int getExpToDrop() {
            return exp;
        }

        public void setExpToDrop(int exp) {
            this.exp = exp;
        }
    }

    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;

        /**
         * placedAgainst is dropped here; Forge keeps it for getPlacedAgainst.
         */
        public EntityPlaceEvent(BlockSnapshot blockSnapshot, BlockState placedAgainst, Entity entity) {
            super(blockSnapshot.getLevel(), blockSnapshot.getPos(), placed(blockSnapshot, entity));
            this.entity = entity;
        }

        private static BlockState placed(BlockSnapshot snapshot, Entity entity) {
            return entity instanceof Player ? snapshot.getCurrentBlock() : snapshot.getReplacedBlock();
        }

        public Entity getEntity() {
            return entity;
        }
    }

    @Cancelable
    public static class NeighborNotifyEvent extends BlockEvent {
        private final EnumSet<Direction> notifiedSides;

        /**
         * forceRedstoneUpdate is dropped here; Forge returns it from getForceRedstoneUpdate.
         */
        public NeighborNotifyEvent(Level level, BlockPos pos, BlockState state, EnumSet<Direction> notifiedSides, boolean forceRedstoneUpdate) {
            super(level, pos, state);
            this.notifiedSides = notifiedSides;
        }

        public EnumSet<Direction> getNotifiedSides() {
            return notifiedSides;
        }
    }
}
