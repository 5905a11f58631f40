// Stand-in for Minecraft 1.19.2's LootTable (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

import java.util.List;

/**
 * Holds pools but cannot roll them into items, unlike the game's loot table.
 */
public class LootTable {
    public static final LootTable f_79105_ = new LootTable(LootContextParamSets.f_81410_, List.of());

    private final LootContextParamSet paramSet;
    private final List<LootPool> pools;

    public LootTable(LootContextParamSet paramSet, List<LootPool> pools) {
        this.paramSet = paramSet;
        this.pools = pools;
    }

    public LootContextParamSet m_79122_() {
        return paramSet;
    }
}
