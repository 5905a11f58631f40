// Stand-in for Minecraft 1.19.2's ServerChunkCache (not the game's code): only what mctweakparadise calls.
package net.minecraft.server.level;

public class ServerChunkCache {
    public final ChunkMap f_8325_;

    public ServerChunkCache(ServerLevel level) {
        this.f_8325_ = new ChunkMap(level);
    }
}
