// Stand-in for Minecraft 1.19.2's ChunkAccess (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;

/**
 * Keeps only position, inhabited time and an unsaved flag.
 */
public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    private long inhabitedTime;
    private boolean unsaved;

    protected ChunkAccess(ChunkPos chunkPos) {
        this.chunkPos = chunkPos;
    }

    public ChunkPos m_7697_() {
        return chunkPos;
    }

    public long m_6319_() {
        return inhabitedTime;
    }

    public void m_6141_(long inhabitedTime) {
        this.inhabitedTime = inhabitedTime;
    }

    public void m_187632_(long amount) {
        this.inhabitedTime += amount;
    }

    public void m_8092_(boolean unsaved) {
        this.unsaved = unsaved;
    }
}
