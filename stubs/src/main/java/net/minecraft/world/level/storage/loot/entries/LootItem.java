// Stand-in for Minecraft 1.19.2's LootItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;

    public LootItem(Item item) {
        this.item = item;
    }
}
