// Stand-in for Minecraft 1.19.2's HoeItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    /**
     * Takes no tier or attack stats, unlike Minecraft's.
     */
    public HoeItem(Item.Properties properties) {
        super(properties);
    }
}
