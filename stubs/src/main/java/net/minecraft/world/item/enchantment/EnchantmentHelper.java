// Stand-in for Minecraft 1.19.2's EnchantmentHelper (not the game's code): reads the enchantments a stack stores as (id, lvl).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import java.util.LinkedHashMap;
import java.util.Map;

public class EnchantmentHelper {
    public static CompoundTag storeEnchantment(ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) {
            return 0;
        }
        ResourceLocation id = Registry.f_122825_.m_7981_(enchantment);
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            if (id != null && id.equals(ResourceLocation.m_135820_(tag.m_128461_("id")))) {
                return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
            }
        }
        return 0;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (stack.m_41720_() == Items.f_42690_) {
            return m_44882_(tag != null ? tag.m_128437_("StoredEnchantments", 10) : new ListTag());
        }
        return m_44882_(stack.m_41785_());
    }

    public static Map<Enchantment, Integer> m_44882_(ListTag list) {
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("id"));
            if (id != null) {
                Registry.f_122825_.m_6612_(id).ifPresent(e -> enchantments.put(e, tag.m_128451_("lvl")));
            }
        }
        return enchantments;
    }
}
