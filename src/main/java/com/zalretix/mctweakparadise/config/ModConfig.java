/*
 * Base class for config classes that wraps a ForgeConfigSpec builder with helper methods. Each
 * helper adds the default value to the entry's comment, uses the entry name as its translation
 * key, defines the entry on the shared builder and returns the value handle. Subclasses call
 * startCategory and endCategory around groups of definitions, so each entry lands in whichever
 * category is currently pushed.
 */
package com.zalretix.mctweakparadise.config;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.common.ForgeConfigSpec.LongValue;

public abstract class ModConfig {
	/**
	 * Every helper uses this builder and changes its current category path, so the calls must run
	 * in the order the entries should appear.
	 */
	final Builder builder;
	
	public ModConfig(Builder builder) {
		this.builder = builder;
	}
	
	// ------------------------- Categories ---------------------------------
	
	protected Builder startCategory(String name) {
		return builder.push(name);
	}
	
	protected Builder startCategory(String name, String... comment) {
		return builder.comment(comment).push(name);
	}
	
	protected Builder endCategory() {
		// Each pop closes the most recent push.
		return builder.pop();
	}
	
	// ------------------------ Generic Stuff ------------------------------
	
	protected BooleanValue booleanConfig(String name, String category, boolean defaultValue, String comment) {
		return builder.comment(comment + " (default: " + defaultValue + ")").translation(name).define(name, defaultValue);
	}
	
	protected BooleanValue booleanConfig(String name, String category, boolean defaultValue, String comment, boolean requiresRestart) {
		// With requiresRestart set, the comment gains " - Requires Restart" and the entry is
		// flagged worldRestart. With it unset, the result matches the four-argument overload.
		if(requiresRestart) return builder.comment(comment + " (default: " + defaultValue + " - Requires Restart)").translation(name).worldRestart().define(name, defaultValue);
		else return builder.comment(comment + " (default: " + defaultValue + ")").translation(name).define(name, defaultValue);
	}
	
	protected IntValue intConfig(String name, String category, int defaultValue, int min, int max, String comment) {
		// defineInRange bounds the value by min and max, and the default is expected to lie in
		// that range.
		return builder.comment(comment + " (default: " + defaultValue + ")").translation(name).defineInRange(name, defaultValue, min, max);
	}
	
	protected IntValue intConfig(String name, String category, int defaultValue, int min, int max, String comment, boolean requiresRestart) {
		if(requiresRestart) return builder.comment(comment + " (default: " + defaultValue + " - Requires Restart)").translation(name).worldRestart().defineInRange(name, defaultValue, min, max);
		else return builder.comment(comment + " (default: " + defaultValue + ")").translation(name).defineInRange(name, defaultValue, min, max);
	}
	
	protected DoubleValue doubleConfig(String name, String category, double defaultValue, double min, double max, String comment) {
		return builder.comment(comment + " (default: " + defaultValue + ")").translation(name).defineInRange(name, defaultValue, min, max);
	}
	
	protected LongValue longConfig(String name, String category, long defaultValue, long min, long max, String comment) {
		return builder.comment(comment + " (default: " + defaultValue + ")").translation(name).defineInRange(name, defaultValue, min, max);
	}
	
	protected ConfigValue<String> stringConfig(String name, String category, String defaultValue, String comment) {
		return builder.comment(comment + " (default: " + defaultValue + ")").translation(name).define(name, defaultValue);
	}
	
	protected ConfigValue<String> stringConfig(String name, String category, String defaultValue, List<? extends String> validValues, String comment) {
		// defineInList limits the value to the entries of validValues.
		return builder.comment(comment + " (default: " + defaultValue + ")").translation(name).defineInList(name, defaultValue, validValues);
	}
	
	protected ConfigValue<List<? extends String>> stringListConfig(String name, String category, List<? extends String> defaultValue, String comment) {
		// The name is split on dots to form the path, and the supplier returns the same default
		// list. String.class::isInstance accepts any string element, and defineListAllowEmpty lets
		// the list be empty.
		return builder.comment(comment + " (default: " + joinList(defaultValue) + ")").translation(name).defineListAllowEmpty(split(name), () -> defaultValue, String.class::isInstance);
	}
	
	private String joinList(List<? extends String> list) {
		// Inside this method, this local StringBuilder shadows the builder field.
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for(String s : list) {
			// Example: for ["a", "", "b"] this appends "a", and "b", with a comma after each, and
			// the cleanup below drops the last comma, giving ["a","b"].
			if(!"".equals(s)) builder.append("\"").append(s).append("\"").append(",");
		}
		// When nothing but "[" was appended, the length check skips the deletion, so an all-empty
		// list gives "[]".
		if(builder.length() > 1 && builder.charAt(builder.length() - 1) == ',') builder.deleteCharAt(builder.length() - 1);
		builder.append("]");
		return builder.toString();
	}
	
	private static final Splitter DOT_SPLITTER = Splitter.on(".");
	
	/**
	 * Splitter.on(".") splits on a literal dot, so "General.Foo" becomes ["General", "Foo"]. A
	 * name without dots, like every name in CommonConfig, stays a single segment.
	 */
	private static List<String> split(String path) {
		return Lists.newArrayList(DOT_SPLITTER.split(path));
	}
}
