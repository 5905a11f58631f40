// Stand-in for Minecraft 1.19.2's BlockState (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;

/**
 * Holds just its block and no property values, so each query answers from the block alone.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block instanceof AirBlock;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return block.hasTag(tag);
    }

    public boolean m_60831_(BlockGetter level, BlockPos pos) {
        return block.isViewBlocking();
    }

    public boolean hasCollision() {
        return block.hasCollision();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
