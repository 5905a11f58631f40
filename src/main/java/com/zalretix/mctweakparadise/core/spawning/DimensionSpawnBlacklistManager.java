/*
 * Holds the parsed dimension spawn rules from mcTweakConfig.dimensionSpawnBlacklistEntities and
 * answers whether an entity is barred from a dimension. The rules are loaded lazily on the first
 * query.
 */
package com.zalretix.mctweakparadise.core.spawning;

import com.zalretix.mctweakparadise.config.mcTweakConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class DimensionSpawnBlacklistManager {
	private static boolean loaded = false;
	private static final List<DimensionSpawnBlacklist> dimensionSpawnBlacklist = new ArrayList<>();

	public static void loadDimensionSpawnBlacklist() {
		// Calling this again rebuilds the list from the current config, so it also works as a
		// reload.
		dimensionSpawnBlacklist.clear();
		mcTweakConfig.dimensionSpawnBlacklistEntities.forEach((entity) -> dimensionSpawnBlacklist.add(new DimensionSpawnBlacklist(entity)));
		DimensionSpawnBlacklistManager.loaded = true;
	}

	public static boolean isEntityBlacklisted(Level level, Entity entity, ResourceKey<Level> dimension) {
		if (!loaded)
			loadDimensionSpawnBlacklist();
		for (DimensionSpawnBlacklist blacklist : dimensionSpawnBlacklist)
			if (blacklist.isValid(level) && blacklist.isEntityBlacklisted(entity, dimension)) {
				return true;
			}
		return false;
	}
}
