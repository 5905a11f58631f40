/*
 * Builds the common Forge config spec once, in a static initializer, and keeps the CommonConfig
 * created alongside it for reading values.
 */
package com.zalretix.mctweakparadise.config;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigHolder {
	public static final CommonConfig COMMON;
	public static final ForgeConfigSpec COMMON_SPEC;

	static {
		final Pair<CommonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(CommonConfig::new);
		COMMON = specPair.getLeft();
		COMMON_SPEC = specPair.getRight();
	}
}
