// Stand-in for Minecraft 1.19.2's Rarity (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
