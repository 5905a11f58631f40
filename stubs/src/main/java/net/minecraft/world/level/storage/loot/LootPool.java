// Stand-in for Minecraft 1.19.2's LootPool (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

public class LootPool {
    private final LootPoolEntryContainer[] entries;

    /**
     * Entries only; Minecraft's also takes rolls.
     */
    public LootPool(LootPoolEntryContainer... entries) {
        this.entries = entries;
    }
}
