/*
 * Copies the common config values into static fields that the rest of the mod reads, and turns two
 * kinds of entries into game objects. bake refills every field from ConfigHolder.COMMON, and when
 * simple starter gear is off it also writes a default slot-keyed JSON file if that file is missing
 * or empty. getStarterGear builds stacks from the config list, while getStarterGearWithSlot reads
 * the JSON file and pairs each stack with its key. The static fields hold the defaults written
 * here until bake has run.
 */
package com.zalretix.mctweakparadise.config;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.helper.ItemHelper;
import com.google.common.base.Charsets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ModConfig;

public class mcTweakConfig {

    /**
     * The path is relative, so it resolves against the working directory of the running game.
     */
    static final String configDirName = "config" + File.separator + "mctweakparadise";
    static final String configFileName = configDirName + File.separator + "mctweakparadise-starter-gear.json";
    /**
     * Template for a new starter gear file: one string per equipment key, and an array for
     * FIRST_EMPTY_SLOT, which getStarterGearWithSlot reads as several items under one key.
     */
    static final String defaultFileContent = "{\n" +
            "    \"HEAD\": \"\",\n" +
            "    \"CHEST\": \"\",\n" +
            "    \"LEGS\": \"\",\n" +
            "    \"FEET\": \"\",\n" +
            "    \"OFFHAND\": \"\",\n" +
            "    \"FIRST_EMPTY_SLOT\": []\n" +
            "}";

    /**
     * Both lists are final and bake clears and refills them in place, so anyone holding a
     * reference sees the reloaded contents.
     */
    public static final List<String> dimensionSpawnBlacklistEntities = new ArrayList<>();
    public static final List<EntityType<?>> immuneToKnockBackEntities = new ArrayList<>();
    public static boolean simpleStarterGear = true;
    public static boolean jsonModificationActive = true;
    public static boolean jsonBackupActive = true;

    public static boolean fixPlayerHealthOnRemoveArmor = true;
    public static boolean fixSpiderAttackingThroughWalls = true;

    public static boolean dieFromHunger = false;
    public static boolean dieFromDrowning = false;

    public static boolean fixWhalesBreakingBoats = false;

    public static boolean preventBrutesFromConverting = true;
    public static boolean preventPiglinsFromConverting = true;
    public static boolean preventHoglinsFromConverting = true;
    public static boolean makeBoatsInstantlyBreak = true;
    public static boolean enchantmentTableKeepInventory = false;

    /**
     * An exception from any read stops the rest of the method, so fields after the failing one
     * keep their earlier values. The error is logged, not rethrown.
     */
    public static void bake(ModConfig config) {
        try {
            simpleStarterGear = ConfigHolder.COMMON.simpleStarterGear.get();
            if (!simpleStarterGear) {
                File file = new File(configFileName);
                // A zero-length file is treated like a missing one and overwritten with the
                // template. A file with content is left as it is.
                if (!file.exists() || file.length() == 0) {
                    try {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        // The template is parsed and then serialized again so that the file is
                        // written with Gson pretty printing.
                        JsonObject jsonObject = gson.fromJson(defaultFileContent, JsonObject.class);
                        com.google.common.io.Files.asCharSink(file, Charsets.UTF_8).write(gson.toJson(jsonObject));
                        LogHelper.info("Created mcTweakParadise starter gear file : " + configFileName);
                    } catch (Exception e) {
                        // A failure while creating the file is only logged, and bake goes on to
                        // the remaining values.
                        LogHelper.error("Error creating mcTweakParadise starter gear file : " + configFileName);
                    }
                }
            }

            jsonModificationActive = ConfigHolder.COMMON.jsonModificationActive.get();
            jsonBackupActive = ConfigHolder.COMMON.jsonBackupActive.get();

            fixPlayerHealthOnRemoveArmor = ConfigHolder.COMMON.fixPlayerHealthOnRemoveArmor.get();
            fixSpiderAttackingThroughWalls = ConfigHolder.COMMON.fixSpiderAttackingThroughWalls.get();

            dieFromHunger = ConfigHolder.COMMON.dieFromHunger.get();
            dieFromDrowning = ConfigHolder.COMMON.dieFromDrowning.get();

            // Clearing before adding keeps a second bake from duplicating entries.
            dimensionSpawnBlacklistEntities.clear();
            dimensionSpawnBlacklistEntities.addAll(ConfigHolder.COMMON.dimensionSpawnBlacklistEntities.get());

            immuneToKnockBackEntities.clear();

            fixWhalesBreakingBoats = ConfigHolder.COMMON.fixWhalesBreakingBoats.get();

            preventBrutesFromConverting = ConfigHolder.COMMON.preventBrutesFromConverting.get();
            preventPiglinsFromConverting = ConfigHolder.COMMON.preventPiglinsFromConverting.get();
            preventHoglinsFromConverting = ConfigHolder.COMMON.preventHoglinsFromConverting.get();
            makeBoatsInstantlyBreak = ConfigHolder.COMMON.makeBoatsInstantlyBreak.get();
            enchantmentTableKeepInventory = ConfigHolder.COMMON.enchantmentTableKeepInventory.get();

            // Each name is trimmed, stripped of angle brackets, and given the minecraft namespace
            // if it has none. For example, " <zombie> " becomes "minecraft:zombie", while
            // "othermod:golem" is kept as it is. Names that m_20632_ does not resolve are dropped
            // without a log entry.
            ConfigHolder.COMMON.immuneToKnockBackEntities.get().forEach((v) -> {
                String entity = v.trim().replace("<", "").replace(">", "");
                if (!entity.contains(":")) {
                    entity = "minecraft:" + entity;
                }
                EntityType.m_20632_(entity).ifPresent(immuneToKnockBackEntities::add);
            });

        } catch (Exception e) {
            LogHelper.error("Error loading mcTweakParadise's config :");
            LogHelper.error(e.getMessage());
        }
    }

    /**
     * Builds a new list on each call from the config entries. It skips any name for which
     * ItemHelper returns null, or a stack for which m_41619_ is true.
     */
    public static List<ItemStack> getStarterGear() {
        List<ItemStack> starterGear = new ArrayList<>();

        ConfigHolder.COMMON.starterGear.get().forEach((v) -> {
            ItemStack stack = ItemHelper.getItemByName(v);
            if (stack != null && !stack.m_41619_()) {
                starterGear.add(stack);
            }
        });

        return starterGear;
    }

    /**
     * Returns an empty list when the file does not exist. A string value gives at most one pair
     * with its key, and an array gives one pair per usable entry. For example, "FIRST_EMPTY_SLOT":
     * ["a", "b"] can give two pairs, both keyed FIRST_EMPTY_SLOT. Pairs follow the entry order of
     * the JSON object.
     */
    public static List<Pair<ItemStack, String>> getStarterGearWithSlot() {
        List<Pair<ItemStack, String>> starterGear = new ArrayList<>();

        File file = new File(configFileName);
        if (file.exists()) {
            try {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(com.google.common.io.Files.asCharSource(file, Charsets.UTF_8).read(), JsonObject.class);
                jsonObject.entrySet().forEach((entry) -> {
                    if (entry.getValue().isJsonArray()) {
                        entry.getValue().getAsJsonArray().forEach((jsonElement) -> {
                            ItemStack stack = ItemHelper.getItemByName(jsonElement.getAsString());
                            if (stack != null && !stack.m_41619_()) {
                                starterGear.add(Pair.of(stack, entry.getKey()));
                            }
                        });
                    } else {
                        ItemStack stack = ItemHelper.getItemByName(entry.getValue().getAsString());
                        if (stack != null && !stack.m_41619_()) {
                            starterGear.add(Pair.of(stack, entry.getKey()));
                        }
                    }
                });

            } catch (Exception e) {
                // On a read or parse error, the pairs added before the failure stay in the
                // returned list.
                LogHelper.error("Error loading mcTweakParadise starter gear file : " + configFileName);
                LogHelper.error(e.getMessage());
            }
        }


        return starterGear;
    }
}
