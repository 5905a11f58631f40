// Stand-in for Minecraft 1.19.2's ShieldItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public EquipmentSlot defaultEquipmentSlot() {
        return EquipmentSlot.OFFHAND;
    }
}
