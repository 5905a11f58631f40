// Stand-in for Minecraft 1.19.2's FishingRodItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(Item.Properties properties) {
        super(properties);
    }
}
