// Stand-in for Minecraft 1.19.2's LevelChunk (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Asks the level for blocks and block entities, while Minecraft's chunk reads its own sections.
 */
public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return level.m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return level.m_7702_(pos);
    }

    @Override
    public String toString() {
        return "LevelChunk" + chunkPos + " in " + level;
    }
}
