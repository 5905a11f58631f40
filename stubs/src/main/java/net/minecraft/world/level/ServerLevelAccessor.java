// Stand-in for Minecraft 1.19.2's ServerLevelAccessor (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
