// Stand-in for Minecraft 1.19.2's CrossbowItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }
}
