// Stand-in for Minecraft 1.19.2's Item (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.item;

import net.minecraft.Util;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.foodProperties = properties.foodProperties;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public String m_5524_() {
        return Util.m_137492_("item", Registry.f_122827_.m_7981_(this));
    }

    public int m_41459_() {
        return maxStackSize;
    }

    public boolean m_41465_() {
        return maxDamage > 0;
    }

    public boolean m_41472_() {
        return foodProperties != null;
    }

    public FoodProperties m_41473_() {
        return foodProperties;
    }

    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) {
        return m_41473_();
    }

    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return null;
    }

    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        return Mob.m_147233_(stack) == armorType;
    }

    public EquipmentSlot defaultEquipmentSlot() {
        return EquipmentSlot.MAINHAND;
    }

    @Override
    public String toString() {
        return Registry.f_122827_.m_7981_(this).m_135815_();
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private Rarity rarity = Rarity.COMMON;
        private FoodProperties foodProperties;

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        /**
         * Has no check for a damageable item, where Minecraft throws when a stack size is set
         * after durability.
         */
        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
