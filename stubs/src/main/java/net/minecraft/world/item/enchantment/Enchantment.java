// Stand-in for Minecraft 1.19.2's Enchantment (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    private final Rarity rarity;
    public final EnchantmentCategory f_44672_;
    private final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    public int m_44702_() {
        return 1;
    }

    public int m_6586_() {
        return 1;
    }

    public boolean m_6589_() {
        return false;
    }

    public boolean m_6081_(ItemStack stack) {
        return f_44672_.m_7706_(stack.m_41720_());
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return f_44672_.m_7706_(stack.m_41720_());
    }

    public String m_44704_() {
        return Util.m_137492_("enchantment", Registry.f_122825_.m_7981_(this));
    }

    public Component m_44700_(int level) {
        MutableComponent name = Component.m_237115_(m_44704_());
        name.m_130940_(m_6589_() ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || m_6586_() != 1) {
            name.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        }
        return name;
    }

    /**
     * Carries no weight values, unlike Minecraft's, whose entries hold the weights for picking
     * random enchantments.
     */
    public enum Rarity {
        COMMON,
        UNCOMMON,
        RARE,
        VERY_RARE
    }
}
