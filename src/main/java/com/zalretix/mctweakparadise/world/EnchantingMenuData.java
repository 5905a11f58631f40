/*
 * Holds a block position and two item stacks, and converts them to and from one compound tag under
 * three fixed keys.
 */
package com.zalretix.mctweakparadise.world;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.item.ItemStack;

public record EnchantingMenuData(BlockPos pos, ItemStack itemStack, ItemStack itemStack2) {

	public CompoundTag serialize() {
		CompoundTag nbt = new CompoundTag();
		nbt.m_128365_("pos", NbtUtils.m_129224_(pos));
		nbt.m_128365_("itemStack", itemStack.m_41739_(new CompoundTag()));
		nbt.m_128365_("itemStack2", itemStack2.m_41739_(new CompoundTag()));
		return nbt;
	}

	public static EnchantingMenuData deserialize(CompoundTag nbt) {
		// Reads the same three keys that serialize writes, so a key renamed in one method must
		// change in the other.
		return new EnchantingMenuData(NbtUtils.m_129239_(nbt.m_128469_("pos")), ItemStack.m_41712_(nbt.m_128469_("itemStack")), ItemStack.m_41712_(nbt.m_128469_("itemStack2")));
	}
}
