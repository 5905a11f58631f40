// Stand-in for Minecraft 1.19.2's SwordItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class SwordItem extends Item {
    /**
     * Takes no tier or attack stats, unlike Minecraft's.
     */
    public SwordItem(Item.Properties properties) {
        super(properties);
    }
}
