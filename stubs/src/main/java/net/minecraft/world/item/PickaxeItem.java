// Stand-in for Minecraft 1.19.2's PickaxeItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    /**
     * Takes no tier or attack stats, unlike Minecraft's.
     */
    public PickaxeItem(Item.Properties properties) {
        super(properties);
    }
}
