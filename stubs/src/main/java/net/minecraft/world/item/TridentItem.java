// Stand-in for Minecraft 1.19.2's TridentItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Item.Properties properties) {
        super(properties);
    }
}
