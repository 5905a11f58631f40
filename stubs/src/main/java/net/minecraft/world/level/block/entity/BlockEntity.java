// Stand-in for Minecraft 1.19.2's BlockEntity (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockPos worldPosition;
    private final BlockState blockState;

    /**
     * Takes no BlockEntityType, unlike Minecraft's constructor.
     */
    protected BlockEntity(BlockPos pos, BlockState state) {
        this.worldPosition = pos;
        this.blockState = state;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + blockState + " at " + worldPosition + "}";
    }
}
