// Stand-in for Minecraft 1.19.2's AxeItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    /**
     * Takes no tier or attack stats, unlike Minecraft's.
     */
    public AxeItem(Item.Properties properties) {
        super(properties);
    }
}
