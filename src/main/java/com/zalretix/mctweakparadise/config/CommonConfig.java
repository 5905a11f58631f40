/*
 * Declares the mod's common config entries on a ForgeConfigSpec builder through the ModConfig
 * helpers. The constructor groups the entries into a General category and a Json category by
 * pushing and popping the shared builder. Each returned value handle is kept in a final field so
 * other code can read it at runtime.
 */
package com.zalretix.mctweakparadise.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig extends ModConfig {
	/**
	 * Declared first but defined in the Json category at the end of the constructor.
	 */
	public final ForgeConfigSpec.BooleanValue jsonModificationActive;
	public final ForgeConfigSpec.BooleanValue jsonBackupActive;
	
	public final ForgeConfigSpec.BooleanValue simpleStarterGear;
	/**
	 * Each list holds plain strings. Their formats are described only in the config comments and
	 * are not checked here beyond being strings.
	 */
	public final ForgeConfigSpec.ConfigValue<List<? extends String>> starterGear;
	public final ForgeConfigSpec.ConfigValue<List<? extends String>> immuneToKnockBackEntities;
	public final ForgeConfigSpec.ConfigValue<List<? extends String>> dimensionSpawnBlacklistEntities;
	
	public final ForgeConfigSpec.BooleanValue fixPlayerHealthOnRemoveArmor;
	public final ForgeConfigSpec.BooleanValue fixSpiderAttackingThroughWalls;
	public final ForgeConfigSpec.BooleanValue dieFromHunger;
	public final ForgeConfigSpec.BooleanValue dieFromDrowning;
	public final ForgeConfigSpec.BooleanValue fixWhalesBreakingBoats;
	public final ForgeConfigSpec.BooleanValue preventBrutesFromConverting;
	public final ForgeConfigSpec.BooleanValue preventPiglinsFromConverting;
	public final ForgeConfigSpec.BooleanValue preventHoglinsFromConverting;
	public final ForgeConfigSpec.BooleanValue makeBoatsInstantlyBreak;
	public final ForgeConfigSpec.BooleanValue enchantmentTableKeepInventory;
	
	public CommonConfig(ForgeConfigSpec.Builder builder) {
		super(builder);
		// Every define between this call and endCategory lands under General, so the push and the
		// pop must stay paired.
		startCategory("General", "General settings");
		
		// These comment lines about the starter gear format reach the builder just before Simple
		// Starter Gear is defined. The Java literal escapes once for Java, and the unescaped text
		// shows the \" and \\ escaping that the following lines describe for the file.
		builder.comment(" ex: \"minecraft:stone\", \"minecraft:stone 64\", \"minecraft:stone{display:{Name:\\\"{\\\\\\\"text\\\\\\\":\\\\\\\"Nice Stone\\\\\\\"}\\\",Lore:[\\\"\\\\\\\"So Beautiful\\\\\\\"\\\"]}} 2\" ");
		builder.comment(" Or anything that can be used in the /give command");
		builder.comment(" all items must be between \"\" and separated by a ,");
		builder.comment(" inside the \"\" you need to use \\\" to escape \" and \\\\ to escape \\ (like in the example above)");
		simpleStarterGear = booleanConfig("Simple Starter Gear", "General", true, "True To Use Starter Gear As A List Of Items, False To Use A More Complex Format - File mctweakparadise-starter-gear.json will be created in the config folder");
		// The default is a list with one empty string. joinList skips empty strings, so the
		// comment shows (default: []).
		starterGear = stringListConfig("Starter Gear", "General", List.of(""), "List Of Items Given To The Players When They Join The World For The First Time");
		immuneToKnockBackEntities = stringListConfig("Entities Immune To Knockback", "General", List.of(""), "List Of Entities That Are Immune To Knockback");
		// Each entry joins an entity id, or a namespace with *, to a dimension id with a dash, as
		// the comment's examples show.
		dimensionSpawnBlacklistEntities = stringListConfig("Dimension Spawn Blacklist", "General", List.of(""), "List Of Entities That Can't Spawn In Certain Dimensions - Formats: \"modname:entity-modname:dimension\" \"minecraft:zombie-minecraft:the_end\" \"gaia:*-minecraft:overworld\" - do the command \"/forge dimensions\" to get a list of all dimensions");
		fixPlayerHealthOnRemoveArmor = booleanConfig("Fix Player Health On Remove Armor", "General", true, "True To Fix Player's Health When Removing Armor, False Otherwise");
		fixSpiderAttackingThroughWalls = booleanConfig("Fix Spider Attacking Through Walls", "General", true, "True To Fix Spiders Attacking Through Walls, False Otherwise");
		dieFromHunger = booleanConfig("Instant Die From Hunger", "General", false, "True To Kill Players When They Rich 0 Hunger, False Otherwise");
		dieFromDrowning = booleanConfig("Instant Die From Drowning", "General", false, "True To Kill Players When They Rich 0 Air Bubble, False Otherwise");
		fixWhalesBreakingBoats = booleanConfig("Prevent AlexsMob Whales From Breaking Boats", "General", false, "True To Prevent AlexsMob Whales From Breaking Boats, False Otherwise");
		preventBrutesFromConverting = booleanConfig("Prevent Piglin Brutes From Converting To Zombified Piglin", "General", true, "True To Prevent Piglin Brutes From Converting To Zombified Piglin IF they spawned in the overworld, False Otherwise");
		preventPiglinsFromConverting = booleanConfig("Prevent Piglins From Converting To Zombified Piglin", "General", true, "True To Prevent Piglins From Converting To Zombified Piglin IF they spawned in the overworld, False Otherwise");
		preventHoglinsFromConverting = booleanConfig("Prevent Hoglins From Converting To Zoglin", "General", true, "True To Prevent Hoglins From Converting To Zoglin IF they spawned in the overworld, False Otherwise");
		makeBoatsInstantlyBreak = booleanConfig("Make Boats Instantly Break", "General", true, "True To Make Boats Instantly Break When They Are Hit By A Player, False Otherwise");
		// This is the only entry that uses the restart overload, so its comment ends with " -
		// Requires Restart)" and the entry is marked worldRestart.
		enchantmentTableKeepInventory = booleanConfig("Enchantment Table Keep Inventory", "General", false, "True To Keep The Items In The Enchantment Table When It Is Closed, False Otherwise", true);
		// Popping here makes Json a sibling of General rather than a category nested inside it.
		endCategory();
		
		startCategory("Json", "Json files settings");
		jsonModificationActive = booleanConfig("Json Modification", "Json", true, "True To Enable Json File Modification With Commands, False Otherwise");
		jsonBackupActive = booleanConfig("Json Backup", "Json",true, "True To Create Backups Of The Json File Everytime It's Modified By A Command");
		endCategory();
	}
}
