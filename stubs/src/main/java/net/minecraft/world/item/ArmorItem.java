// Stand-in for Minecraft 1.19.2's ArmorItem (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item implements Wearable {
    private final EquipmentSlot slot;

    /**
     * Takes no armor material, unlike Minecraft's constructor.
     */
    public ArmorItem(EquipmentSlot slot, Item.Properties properties) {
        super(properties);
        this.slot = slot;
    }

    public EquipmentSlot m_40402_() {
        return slot;
    }

    @Override
    public EquipmentSlot defaultEquipmentSlot() {
        return slot;
    }
}
