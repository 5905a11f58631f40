// Stand-in for Minecraft 1.19.2's ContainerEntity (not the game's code): a vehicle holding stacks that drop when it breaks.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ContainerEntity {
    NonNullList<ItemStack> getItemStacks();

    /**
     * Skips Minecraft's entity-drops game rule and its piglin anger toward a player who breaks it.
     */
    default void m_219927_(DamageSource source, Level level, Entity entity) {
        if (level.f_46443_) {
            return;
        }
        NonNullList<ItemStack> stacks = getItemStacks();
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = stacks.get(i);
            if (!stack.m_41619_()) {
                level.m_7967_(new ItemEntity(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack));
                stacks.set(i, ItemStack.f_41583_);
            }
        }
    }
}
