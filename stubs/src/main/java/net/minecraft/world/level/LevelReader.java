// Stand-in for Minecraft 1.19.2's LevelReader (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

public interface LevelReader extends BlockGetter {
    ChunkAccess m_6522_(int chunkX, int chunkZ, ChunkStatus status, boolean required);

    boolean m_5776_();

    default boolean isAreaLoaded(BlockPos center, int range) {
        return true;
    }
}
