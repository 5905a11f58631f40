// Stand-in for Minecraft 1.19.2's DiggerItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class DiggerItem extends Item {
    /**
     * Takes no tier, stats or block tag, unlike Minecraft's.
     */
    public DiggerItem(Item.Properties properties) {
        super(properties);
    }
}
