// Stand-in for Minecraft 1.19.2's LootContextParamSet (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    private final String name;

    public LootContextParamSet(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
