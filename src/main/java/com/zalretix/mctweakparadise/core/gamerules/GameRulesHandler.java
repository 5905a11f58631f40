/*
 * Reads name/value pairs from one gamerules JSON file into a static map and writes them into the
 * given level's game rules. loadGameRules clears the map and parses the file if it exists. It then
 * visits every rule key through GameRules.m_46164_ and sets only the keys named in the map,
 * converting the text by the rule's type. Rules the file does not name keep their current values.
 */
package com.zalretix.mctweakparadise.core.gamerules;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.helper.Utils;
import com.google.common.base.Charsets;
import com.google.common.io.CharSource;
import com.google.common.io.Files;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class GameRulesHandler {
    public static final String GAMERULES_DIR_NAME = "config" + File.separator + "mctweakparadise" + File.separator + "gamerules";
    public static final String GAMERULES_FILE_NAME = "gamerules.json";
    private static final Map<String, String> customGameRules = new HashMap<>();

    public static void loadGameRules(Level level) {
        try {
            // The map is cleared even when the file is missing, so rules from an earlier load are
            // not reapplied.
            customGameRules.clear();
            // check if file exists
            File file = new File(GAMERULES_DIR_NAME + File.separator + GAMERULES_FILE_NAME);
            if (file.exists()) {

                // Parse the JSON content
                CharSource source = Files.asCharSource(file, Charsets.UTF_8);
                try {
                    String json = source.read();
                    JsonArray jsonArray = JsonParser.parseString(json).getAsJsonArray();
                    if (!jsonArray.isEmpty()) {
                        jsonArray.forEach(jsonElement -> {
                            // Entries lacking either key are skipped. An element that is not an
                            // object throws here; the inner catch logs it, and the visitor below
                            // then never runs. When a name appears twice, the last value is kept.
                            if (!jsonElement.getAsJsonObject().has("name") || !jsonElement.getAsJsonObject().has("value")) return;
                            String name = jsonElement.getAsJsonObject().get("name").getAsString();
                            // getAsString turns JSON true or 5 into the text "true" or "5", so
                            // values work with or without quotes.
                            String value = jsonElement.getAsJsonObject().get("value").getAsString();
                            customGameRules.put(name, value);
                        });
                    }

                    GameRules.m_46164_(new GameRules.GameRuleTypeVisitor() {
                        @Override
                        public <T extends GameRules.Value<T>> void m_6889_(GameRules.@NotNull Key<T> key, GameRules.@NotNull Type<T> type) {
                            String name = key.m_46328_();
                            // Keys are matched by the name that m_46328_ returns. A map entry that
                            // names no rule is never looked up.
                            String value = customGameRules.get(name);
                            if (value != null) {
                                // Update game rules accordingly
                                T gameRule = level.m_46469_().m_46170_(key);
                                // For boolean rules, Boolean.parseBoolean reads any text other
                                // than true (in any case) as false, so "yes" switches the rule
                                // off. Integer rules change only when Utils.isInteger accepts the
                                // text; otherwise they keep their value.
                                if (gameRule != null) {
                                    // define game rule type
                                    if (gameRule instanceof GameRules.BooleanValue) {
                                        ((GameRules.BooleanValue) gameRule).m_46246_(Boolean.parseBoolean(value), level.m_7654_());
                                    } else if (gameRule instanceof GameRules.IntegerValue) {
                                        if (Utils.isInteger(value))
                                            ((GameRules.IntegerValue) gameRule).m_151489_(Integer.parseInt(value), level.m_7654_());
                                    } else { // other types
                                        // Rules of any other type are reported on standard output
                                        // and left unchanged.
                                        System.out.println("Unknown GameRule type: " + gameRule.getClass().getName());
                                    }
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    LogHelper.error("Error reading gamerules file: " + file);
                    LogHelper.error(e.getMessage());
                }
            }
        } catch (Exception e) {
            // Catches anything thrown outside the inner try, before parsing begins.
            LogHelper.error("Error loading gamerules");
            LogHelper.error(e.getMessage());
        }
    }
}
