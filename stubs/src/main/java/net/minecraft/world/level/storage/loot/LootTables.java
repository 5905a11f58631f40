// Stand-in for Minecraft 1.19.2's LootTables (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds six fixed tables built in the constructor, while Minecraft loads its tables from data
 * packs; an item id not found in the registry is left out of its pool.
 */
public class LootTables {
    private final Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();

    public LootTables() {
        add("chests/simple_dungeon", LootContextParamSets.f_81411_,
                new String[]{"golden_apple", "enchanted_book"},
                new String[]{"bread", "coal", "iron_ingot"},
                new String[]{"bone", "gunpowder", "rotten_flesh", "string"});
        add("chests/village/village_weaponsmith", LootContextParamSets.f_81411_,
                new String[]{"iron_sword", "iron_ingot", "bread", "apple"});
        add("blocks/dirt", LootContextParamSets.f_81421_, new String[]{"dirt"});
        add("blocks/oak_log", LootContextParamSets.f_81421_, new String[]{"oak_log"});
        add("entities/zombie", LootContextParamSets.f_81415_, new String[]{"rotten_flesh"}, new String[]{"iron_ingot", "carrot", "potato"});
        add("entities/skeleton", LootContextParamSets.f_81415_, new String[]{"bone"}, new String[]{"arrow"});
    }

    private void add(String id, LootContextParamSet paramSet, String[]... pools) {
        List<LootPool> lootPools = new ArrayList<>();
        for (String[] itemIds : pools) {
            List<LootPoolEntryContainer> entries = new ArrayList<>();
            for (String itemId : itemIds) {
                Registry.f_122827_.m_6612_(new ResourceLocation(itemId)).ifPresent(item -> entries.add(new LootItem(item)));
            }
            lootPools.add(new LootPool(entries.toArray(new LootPoolEntryContainer[0])));
        }
        tables.put(new ResourceLocation(id), new LootTable(paramSet, lootPools));
    }

    public Set<ResourceLocation> m_79195_() {
        return tables.keySet();
    }

    public LootTable m_79217_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }
}
