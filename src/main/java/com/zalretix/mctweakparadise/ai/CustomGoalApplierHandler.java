/*
 * Keeps the in-memory list of per-entity goal sets and a registry that maps goal names to goal
 * classes, and moves that list to and from a JSON file under config/mctweakparadise. loadCustomAIs
 * reads the file, parseJson replaces the list with each entry that deserializes as valid, and
 * addGoal merges entries that share a target. saveCustomAIs writes the whole list back as a
 * pretty-printed array, first copying the previous file when backups are enabled. The remaining
 * helpers look up appliers by entity type or index and build index strings from list positions.
 */
package com.zalretix.mctweakparadise.ai;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.ai.goal.BreakBlockGoal;
import com.zalretix.mctweakparadise.config.mcTweakConfig;
import com.zalretix.mctweakparadise.helper.FileHelper;
import com.google.common.base.Charsets;
import com.google.common.io.CharSource;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;

public class CustomGoalApplierHandler
{
    static final String configDirName = "config" + File.separator + "mctweakparadise";
    static final String configFileName = configDirName + File.separator + "mctweakparadise_customAI.json";
    static final File configFile = new File(configFileName);

    /**
     * Shared and mutable; getCustomGoalsAppliers hands out this same list, and an applier added
     * through addGoal never sits beside another with an equal target.
     */
    public static final List<CustomGoalsApplier> customGoalAppliers = new ArrayList<>();
    /**
     * Name-to-class registry, filled once in the static block; every lookup returns the first
     * match.
     */
    private static final List<CustomGoalHandler> customGoalHandlers = new ArrayList<>();
    static
    {
        customGoalHandlers.add(new CustomGoalHandler("BreakBlockAI", BreakBlockGoal.class));
    }

    public static List<String> getCustomGoalHandlersName()
    {
        List<String> tmp = new ArrayList<>();
        for (CustomGoalHandler cgh : customGoalHandlers)
            tmp.add(cgh.name());
        return tmp;
    }

    public static CustomGoalHandler getCustomGoalHandlerByName(String name)
    {
        for (CustomGoalHandler cgh : customGoalHandlers)
            if (cgh.name().equals(name))
                return cgh;
        return null;
    }

    /**
     * A null applier, which fromJson returns for invalid entries, is ignored. An applier equal to
     * a stored one has its goals merged into that entry instead of being added.
     */
    public static void addGoal(CustomGoalsApplier customGoalApplier)
    {
        if (customGoalApplier == null)
            return;

        CustomGoalsApplier exists = applierListContain(customGoalApplier);
        if (exists == null)
            customGoalAppliers.add(customGoalApplier);
        else
            exists.updateGoals(customGoalApplier.getGoals());
    }

    /**
     * Returns the stored entry that CustomGoalsApplier.equals matches, which depends on the target
     * alone, or null.
     */
    public static CustomGoalsApplier applierListContain(CustomGoalsApplier customGoalApplier)
    {
        for (CustomGoalsApplier cga : customGoalAppliers)
        {
            if (cga.equals(customGoalApplier))
                return cga;
        }
        return null;
    }

    public static List<CustomGoalsApplier> getCustomGoalsAppliersByEntityType(EntityType<?> entityType)
    {
        List<CustomGoalsApplier> result = new ArrayList<>();
        for (CustomGoalsApplier cga : customGoalAppliers)
            if (cga.targetIs(entityType))
                result.add(cga);

        return result;
    }

    public static String getGoalNameByClass(Class<? extends Goal> clazz)
    {
        for (CustomGoalHandler customGoalHandler : customGoalHandlers)
            if (customGoalHandler.goalClass().equals(clazz))
                return customGoalHandler.name();

        // Empty name for a class that has no handler.
        return "";
    }

    public static Class<? extends Goal> getGoalClassByName(String name)
    {
        for (CustomGoalHandler customGoalHandler : customGoalHandlers)
            if (customGoalHandler.name().equals(name))
                return customGoalHandler.goalClass();

        return null;
    }

    public static void loadCustomAIs()
    {
        if (configFile.exists())
        {
            try
            {
                CharSource source = Files.asCharSource(configFile, Charsets.UTF_8);
                // An empty file leaves the current list untouched; any read or parse failure is
                // logged and swallowed.
                if (!source.read().isEmpty())
                    parseJson(source.read());
            }
            catch (Exception e)
            {
                LogHelper.error("Error reading custom AI config file: " + configFileName);
                LogHelper.error(e.getMessage());
            }
        }
    }

    public static void saveCustomAIs()
    {
        File configDir = new File(configDirName);
        if (!configDir.exists())
        {
            // mkdir creates only the last directory, so the config directory must already exist.
            boolean mkdir = configDir.mkdir();
            if (!mkdir)
            {
                LogHelper.error("Error creating custom AI config directory: " + configDirName);
                return;
            }
        }

        if (!configFile.exists())
        {
            try
            {
                boolean newFile = configFile.createNewFile();
                if (!newFile)
                {
                    LogHelper.error("Error creating custom AI config file: " + configFileName);
                    return;
                }
            }
            catch (IOException e)
            {
                LogHelper.error("Error creating custom AI config file: " + configFileName);
                LogHelper.error(e.getMessage());
            }
        }

        // Backup
        if (mcTweakConfig.jsonBackupActive)
        {
            try
            {
                String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss'.json'").format(new Date());
                // The pattern ends in a literal .json, so replacing .json in the file name yields
                // mctweakparadise_customAI_ followed by the yyyyMMdd-HHmmss stamp and .json,
                // beside the original. The copy is taken before the file is overwritten below.
                FileHelper.copyFile(configFile, configFileName.replace(".json", "_" + timestamp));
            }
            catch (IOException e)
            {
                LogHelper.error("Error creating backup of custom AI config file: " + configFileName);
                LogHelper.error(e.getMessage());
            }
        }


        JsonArray jsonArray = new JsonArray();
        for (CustomGoalsApplier cga : customGoalAppliers)
        {
            jsonArray.add(cga.serializeToJson());
        }

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try
        {
            // Rewrites the file with the full list each time; a failure is only logged.
            Files.asCharSink(configFile, Charsets.UTF_8).write(gson.toJson(jsonArray));
        }
        catch (IOException e)
        {
            LogHelper.error("Error writing custom AI config file: " + configFileName);
            LogHelper.error(e.getMessage());
        }
    }

    private static void parseJson(String content)
    {
        if (content.isEmpty())
            LogHelper.error("Error while parsing Json Config file: content is empty");

        try
        {
            JsonArray root = JsonParser.parseString(content).getAsJsonArray();
            // The list is cleared only after the content parses as an array, so malformed JSON
            // keeps the previous list. An element that is not an object ends the loop, with
            // earlier elements already added.
            customGoalAppliers.clear();
            for (JsonElement jsonElement : root)
                addGoal(fromJson(jsonElement.getAsJsonObject()));
        }
        catch (Exception e)
        {
            LogHelper.error("Error parsing custom AI config file: " + configFileName);
            LogHelper.error(e.getMessage());
        }
    }

    public static CustomGoalsApplier fromJson(JsonObject jsonObject)
    {
        CustomGoalsApplier cga = new CustomGoalsApplier();
        cga.deserializeFromJson(jsonObject);
        // Null when the target could not be resolved or no goals were read.
        return cga.isValid() ? cga : null;
    }

    // Helper functions
    public static List<String> getCustomGoalNumbers()
    {
        List<String> tmp = new ArrayList<>();
        // Yields the strings 0 through n-1, one per applier index.
        for (int j = 0; j < customGoalAppliers.size(); j++)
            tmp.add("" + j);
        return tmp;
    }

    public static List<String> getCustomGoalGoalsNumber(int j)
    {
        List<String> tmp = new ArrayList<>();
        // Strings take the form j-i, for example 2-0 and 2-1 for the third applier holding two
        // goals; a j out of range throws from List.get.
        for (int i = 0; i < customGoalAppliers.get(j).getGoals().size(); i++)
            tmp.add(j + "-" + i);
        return tmp;
    }

    public static List<CustomGoalsApplier> getCustomGoalsAppliers()
    {
        return customGoalAppliers;
    }

    public static CustomGoalsApplier getGoal(int i)
    {
        // Only the upper bound is checked, so a negative index still reaches List.get and throws.
        if (customGoalAppliers.isEmpty() || i >= customGoalAppliers.size())
            return null;
        return customGoalAppliers.get(i);
    }

    public static void deleteGoal(int i)
    {
        if (customGoalAppliers.isEmpty() || i >= customGoalAppliers.size())
            return;
        // Later entries shift down by one, so index strings built earlier no longer point at the
        // same appliers.
        customGoalAppliers.remove(i);

    }


}
