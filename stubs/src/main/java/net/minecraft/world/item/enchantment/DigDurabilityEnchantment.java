// Stand-in for Minecraft 1.19.2's DigDurabilityEnchantment (not the game's code): a vanilla enchantment for the registry's table.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class DigDurabilityEnchantment extends Enchantment {
    public DigDurabilityEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.BREAKABLE, slots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
