// Stand-in for Minecraft 1.19.2's BlockInput (not the game's code): the block state a block argument names.
package net.minecraft.commands.arguments.blocks;

import net.minecraft.world.level.block.state.BlockState;

public class BlockInput {
    private final BlockState state;

    public BlockInput(BlockState state) {
        this.state = state;
    }

    public BlockState m_114669_() {
        return state;
    }
}
