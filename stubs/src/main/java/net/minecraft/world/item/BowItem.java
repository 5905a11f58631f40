// Stand-in for Minecraft 1.19.2's BowItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Item.Properties properties) {
        super(properties);
    }
}
