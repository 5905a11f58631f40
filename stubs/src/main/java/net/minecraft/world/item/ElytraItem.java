// Stand-in for Minecraft 1.19.2's ElytraItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ElytraItem extends Item implements Wearable {
    public ElytraItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public EquipmentSlot defaultEquipmentSlot() {
        return EquipmentSlot.CHEST;
    }
}
