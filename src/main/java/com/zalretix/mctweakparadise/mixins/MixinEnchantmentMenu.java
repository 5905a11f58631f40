/*
 * When mcTweakConfig.enchantmentTableKeepInventory is on, m_150411_ logs and returns without
 * calling the superclass, so the container keeps its items; otherwise it delegates to
 * AbstractContainerMenu.
 */
package com.zalretix.mctweakparadise.mixins;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.config.mcTweakConfig;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(EnchantmentMenu.class)
public abstract class MixinEnchantmentMenu extends AbstractContainerMenu {

    /**
     * AbstractContainerMenu has no no-argument constructor, so this one just forwards both values.
     */
    protected MixinEnchantmentMenu(@Nullable MenuType<?> p_38851_, int p_38852_) {
        super(p_38851_, p_38852_);
    }

    @Override
    protected void m_150411_(Player pPlayer, Container pContainer) {
        if (mcTweakConfig.enchantmentTableKeepInventory) {
            // Skip clearing the container so items stay in the enchantment table
            AbstractContainerMenu me = this;
            // The copy into an AbstractContainerMenu local lets this compile, since Java rejects
            // instanceof between the unrelated MixinEnchantmentMenu and EnchantmentMenu classes.
            if (me instanceof EnchantmentMenu) {
                LogHelper.debug("MIXIN: EnchantmentMenu clearContainer: cancelled");
            } else {
                super.m_150411_(pPlayer, pContainer);
            }
        } else {
            super.m_150411_(pPlayer, pContainer);
        }
    }
}
