/*
 * Slot subclass that stores its MixinEnchantmentMenu owner and overrides two Slot methods with
 * fixed answers.
 */
package com.zalretix.mctweakparadise.mixins;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

class MixinEnchantmentMenuAnyItemSlot extends Slot
{
    final MixinEnchantmentMenu owner;

    MixinEnchantmentMenuAnyItemSlot(MixinEnchantmentMenu owner, Container pContainer, int pSlot, int pXPosition, int pYPosition)
    {
        super(pContainer, pSlot, pXPosition, pYPosition);
        this.owner = owner;
    }

    /**
     * The stack is never inspected, so every ItemStack gets true.
     */
    public boolean m_5857_(ItemStack pStack)
    {
        return true;
    }

    /**
     * Constant 64 regardless of the slot's contents.
     */
    public int m_6641_()
    {
        return 64;
    }
}
