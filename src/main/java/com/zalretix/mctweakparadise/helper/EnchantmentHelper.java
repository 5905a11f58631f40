/*
 * Finds enchantments that are CustomEnchantment instances on stacks. Stacks of Items.f_42690_ are
 * read through the vanilla EnchantmentHelper.m_44831_ map, and other stacks through
 * getAllEnchantments. The single-stack methods feed the Iterable overloads, and only the first
 * custom enchantment of a stack is ever reported.
 */
package com.zalretix.mctweakparadise.helper;

import com.zalretix.mctweakparadise.enchantments.CustomEnchantment;
import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentHelper {
    public static boolean hasCustomEnchantment(ItemStack stack)
    {
        // Enchanted books keep their enchantments in a separate stored list
        if(stack.m_41720_().equals(Items.f_42690_))
        {
            // Returns here for that item, so getAllEnchantments is never consulted for it.
            return net.minecraft.world.item.enchantment.EnchantmentHelper.m_44831_(stack).keySet().stream()
                    .anyMatch(enchantment -> enchantment instanceof CustomEnchantment);
        }

        for(Enchantment enchantment : stack.getAllEnchantments().keySet())
        {
            if(enchantment instanceof CustomEnchantment) return true;
        }
        return false;
    }

    public static Pair<CustomEnchantment, Integer> getCustomEnchantment(ItemStack itemStack)
    {
        // Enchanted books keep their enchantments in a separate stored list
        if(itemStack.m_41720_().equals(Items.f_42690_))
        {
            // If no custom entry is found here, the method falls through to getAllEnchantments,
            // unlike hasCustomEnchantment.
            for(Map.Entry<Enchantment, Integer> enchantment : net.minecraft.world.item.enchantment.EnchantmentHelper.m_44831_(itemStack).entrySet())
            {
                if(enchantment.getKey() instanceof CustomEnchantment) return Pair.of((CustomEnchantment) enchantment.getKey(), enchantment.getValue());
            }
        }

        // This will get all the enchantments including custom ones
        for(Enchantment enchantment : itemStack.getAllEnchantments().keySet())
        {
            // Returns the first custom enchantment in the map's iteration order, with its level
            // from getEnchantmentLevel; returns null when there is none.
            if(enchantment instanceof CustomEnchantment) return Pair.of((CustomEnchantment) enchantment, itemStack.getEnchantmentLevel(enchantment));
        }
        return null;
    }

    /**
     * Gets all the CustomEnchantments and their level from an iterable of ItemStacks
     */
    public static Map<CustomEnchantment, Integer> getCustomEnchantments(Iterable<ItemStack> stacks)
    {
        Map<CustomEnchantment, Integer> customEnchantments = new HashMap<>();
        for(ItemStack stack : stacks)
        {
            // getCustomEnchantment is evaluated up to three times per stack. Keys collide across
            // stacks, so the last stack wins: levels 1 then 3 of the same enchantment store 3.
            if(hasCustomEnchantment(stack) && getCustomEnchantment(stack) != null)
            {
                customEnchantments.put(getCustomEnchantment(stack).getFirst(), getCustomEnchantment(stack).getSecond());
            }
        }
        return customEnchantments;
    }

    public static boolean hasCustomEnchantment(Iterable<ItemStack> stacks)
    {
        for(ItemStack stack : stacks)
        {
            // Stops at the first stack with a custom enchantment; an empty iterable gives false.
            if(hasCustomEnchantment(stack)) return true;
        }
        return false;
    }
}
