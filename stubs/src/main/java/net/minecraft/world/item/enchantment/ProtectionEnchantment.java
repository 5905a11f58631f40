// Stand-in for Minecraft 1.19.2's ProtectionEnchantment (not the game's code): a vanilla enchantment for the registry's table.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class ProtectionEnchantment extends Enchantment {
    public ProtectionEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.ARMOR, slots);
    }

    @Override
    public int m_6586_() {
        return 4;
    }
}
