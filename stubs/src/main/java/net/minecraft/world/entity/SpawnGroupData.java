// Stand-in for Minecraft 1.19.2's SpawnGroupData (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
