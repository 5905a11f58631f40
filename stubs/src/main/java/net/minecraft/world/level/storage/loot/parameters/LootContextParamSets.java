// Stand-in for Minecraft 1.19.2's LootContextParamSets (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81410_ = new LootContextParamSet("empty");
    public static final LootContextParamSet f_81411_ = new LootContextParamSet("chest");
    public static final LootContextParamSet f_81415_ = new LootContextParamSet("entity");
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("block");
}
