// Stand-in for Minecraft 1.19.2's ChunkPos (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos other && other.f_45578_ == f_45578_ && other.f_45579_ == f_45579_;
    }

    /**
     * Hash differs from vanilla's, so iteration order of hash-based collections differs too.
     */
    @Override
    public int hashCode() {
        return 31 * f_45578_ + f_45579_;
    }

    @Override
    public String toString() {
        return "[" + f_45578_ + ", " + f_45579_ + "]";
    }
}
