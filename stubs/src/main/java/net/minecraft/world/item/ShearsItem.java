// Stand-in for Minecraft 1.19.2's ShearsItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Item.Properties properties) {
        super(properties);
    }
}
