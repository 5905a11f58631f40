// Stand-in for Minecraft 1.19.2's Enchantments (not the game's code): a short table of vanilla enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    static {
        // Registers five, with no constants; vanilla registers every enchantment, each kept in a
        // public constant.
        register("protection", new ProtectionEnchantment(Enchantment.Rarity.COMMON, ARMOR_SLOTS));
        register("sharpness", new DamageEnchantment(Enchantment.Rarity.COMMON, EquipmentSlot.MAINHAND));
        register("efficiency", new DiggingEnchantment(Enchantment.Rarity.COMMON, EquipmentSlot.MAINHAND));
        register("unbreaking", new DigDurabilityEnchantment(Enchantment.Rarity.UNCOMMON, EquipmentSlot.MAINHAND));
        register("mending", new MendingEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.values()));
    }

    private static void register(String id, Enchantment enchantment) {
        Registry.f_122825_.register(new ResourceLocation(id), enchantment);
    }
}
