// Stand-in for Minecraft 1.19.2's DamageEnchantment (not the game's code): a vanilla enchantment for the registry's table.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class DamageEnchantment extends Enchantment {
    public DamageEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.WEAPON, slots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }
}
