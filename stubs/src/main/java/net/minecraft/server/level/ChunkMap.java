// Stand-in for Minecraft 1.19.2's ChunkMap (not the game's code): only what mctweakparadise calls.
package net.minecraft.server.level;

public class ChunkMap {
    private final ServerLevel level;

    public ChunkMap(ServerLevel level) {
        this.level = level;
    }

    protected Iterable<ChunkHolder> getChunks() {
        return level.getChunks().stream().map(ChunkHolder::new).toList();
    }
}
