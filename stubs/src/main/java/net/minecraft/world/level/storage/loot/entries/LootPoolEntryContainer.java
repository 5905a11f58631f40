// Stand-in for Minecraft 1.19.2's LootPoolEntryContainer (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolEntryContainer {
}
