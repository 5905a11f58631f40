// Stand-in for Minecraft 1.19.2's BoatItem (not the game's code): the item a boat or a chest boat drops.
package net.minecraft.world.item;

public class BoatItem extends Item {
    /**
     * Takes no boat type or chest flag, unlike Minecraft's.
     */
    public BoatItem(Item.Properties properties) {
        super(properties);
    }
}
