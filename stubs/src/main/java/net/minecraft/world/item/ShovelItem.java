// Stand-in for Minecraft 1.19.2's ShovelItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    /**
     * Takes no tier or attack stats, unlike Minecraft's.
     */
    public ShovelItem(Item.Properties properties) {
        super(properties);
    }
}
