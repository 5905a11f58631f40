/*
 * Saved world data that keeps a list of enchanting menu records, each holding a block position and
 * two item stacks. get maps any server level to the overworld and returns one cached instance per
 * overworld, fetching it from the overworld's data storage on first request. Adding and removing
 * edit the list and then call m_77762_. m_7176_ writes the list into NBT, and load rebuilds it in
 * the same order.
 */
package com.zalretix.mctweakparadise.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.jetbrains.annotations.NotNull;

public class EnchantingMenuWorldData extends SavedData {
	
	public static final String IDENTIFIER = "enchanting_menu_data";
	/**
	 * Cache keyed by the overworld, so its data storage is queried only on the first request for
	 * that overworld.
	 */
	private static final Map<Level, EnchantingMenuWorldData> dataMap = new HashMap<>();
	public static EnchantingMenuWorldData get(Level world) {
		if (world instanceof ServerLevel) {
			// All dimensions share the data stored in the overworld
			ServerLevel overworld = world.m_7654_().m_129880_(Level.f_46428_);
			EnchantingMenuWorldData dataInstance = dataMap.get(overworld);
			// If the overworld is missing, the lookup is skipped and null is returned.
			if (dataInstance == null && overworld != null) {
				DimensionDataStorage storage = overworld.m_8895_();
				// load and the no-arg constructor are passed as the two factories, under the
				// IDENTIFIER key.
				dataInstance = storage.m_164861_(EnchantingMenuWorldData::load, EnchantingMenuWorldData::new, IDENTIFIER);
				dataInstance.level = overworld;
				dataInstance.m_77762_();
				dataMap.put(overworld, dataInstance);
			}
			return dataInstance;
		}
		// Non-server levels get null, so callers must check the result.
		return null;
	}

	private ServerLevel level;

	public List<EnchantingMenuData> enchantingMenuDataList = new ArrayList<>();

	/**
	 * Replaces any earlier record for the position, so each position keeps at most one record.
	 */
	public void addEnchantingMenuData(BlockPos pos, ItemStack itemStack, ItemStack itemStack2) {
		enchantingMenuDataList.removeIf(data -> data.pos().equals(pos)); // Remove existing data for this position
		enchantingMenuDataList.add(new EnchantingMenuData(pos, itemStack, itemStack2));
		this.m_77762_();
	}

	public void removeEnchantingMenuData(BlockPos pos) {
		enchantingMenuDataList.removeIf(data -> data.pos().equals(pos));
		this.m_77762_();
	}

	public EnchantingMenuData getEnchantingMenuData(BlockPos pos) {
		for (EnchantingMenuData data : enchantingMenuDataList) {
			if (data.pos().equals(pos)) {
				return data;
			}
		}
		// The scan is linear, and null means no record exists at that position.
		return null;
	}

	@Override
	public @NotNull CompoundTag m_7176_(@NotNull CompoundTag nbt) {
		ListTag listTag = new ListTag();
		for (EnchantingMenuData data : enchantingMenuDataList) {
			listTag.add(data.serialize());
		}
		nbt.m_128365_("enchantingMenuDataList", listTag);
		return nbt;
	}

	public static EnchantingMenuWorldData load(CompoundTag nbt) {
		EnchantingMenuWorldData data = new EnchantingMenuWorldData();
		ListTag listTag = nbt.m_128437_("enchantingMenuDataList", 10);
		data.enchantingMenuDataList.clear();
		for (int i = 0; i < listTag.size(); i++) {
			data.enchantingMenuDataList.add(EnchantingMenuData.deserialize(listTag.m_128728_(i)));
		}
		return data;
	}
}
