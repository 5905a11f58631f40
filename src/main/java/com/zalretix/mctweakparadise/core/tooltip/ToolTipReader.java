/*
 * Loads item tooltips from two config files into the shared itemTooltips map, which getToolTip
 * then reads, so loadTooltips has to run before lookups return anything. The script file is read
 * first, one line per tooltip. Each line is cut into an item id and a call whose quoted text and
 * optional format name become a Component. The JSON file is read second, so its entries replace
 * script entries for the same item. Item ids resolve through the Forge item registry, and a bad
 * line, entry or file is logged and skipped rather than stopping the load.
 */
package com.zalretix.mctweakparadise.core.tooltip;

import com.zalretix.mctweakparadise.LogHelper;
import com.google.common.base.Charsets;
import com.google.common.io.CharSource;
import com.google.common.io.Files;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.tuple.Pair;

public class ToolTipReader {
    /**
     * Paths are relative to the working directory, e.g. config/mctweakparadise/tooltips.json with
     * a '/' separator.
     */
    static final String configDirName = "config"+ File.separator+"mctweakparadise";
    static final File zsTooltipFile = new File(configDirName+ File.separator+"tooltips.zs");
    static final File jsonTooltipFile = new File(configDirName+ File.separator+"tooltips.json");
    public static final Map<Item, Component> itemTooltips = new HashMap<>();

    public static void loadTooltips() {
        // Clearing first makes a reload drop tooltips that were removed from both files.
        itemTooltips.clear();
        if(zsTooltipFile.exists()) {
            try {
                CharSource source = Files.asCharSource(zsTooltipFile, Charsets.UTF_8);
                if(!source.read().isEmpty()) {
                    String fileContent = source.read();
                    // Splitting on an optional carriage return handles both LF and CRLF line
                    // endings.
                    String[] tooltips = fileContent.split("\\r?\\n");
                    for (String tooltip : tooltips) {
                        if(!tooltip.isEmpty()) {
                            try {
                                Pair<Item, Component> pair = ToolTipReader.readToolTip(tooltip);
                                // Ids not found in the item registry come back as null, and the
                                // line is ignored.
                                if(pair.getLeft() != null) {
                                    ToolTipReader.itemTooltips.put(pair.getLeft(), pair.getRight());
                                }
                            } catch (Exception e) {
                                // Any exception from cutting or resolving one line is caught here,
                                // so later lines still load.
                                LogHelper.error("Error reading tooltip: " + tooltip);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogHelper.error("Error reading tooltips file: "+ zsTooltipFile);
                LogHelper.error(e.getMessage());
            }
        }

        // This file is read after the script file, so a JSON entry for the same item overwrites
        // the script one.
        if(jsonTooltipFile.exists()) {
            try {
                CharSource source = Files.asCharSource(jsonTooltipFile, Charsets.UTF_8);
                if(!source.read().isEmpty()) {
                    ToolTipReader.parseJson(source.read());
                }
            } catch (Exception e) {
                LogHelper.error("Error reading tooltips file: "+ jsonTooltipFile);
                LogHelper.error(e.getMessage());
            }
        }
    }

    /**
     * Returns null for an item with no loaded tooltip.
     */
    public static Component getToolTip(Item item) {
        return ToolTipReader.itemTooltips.get(item);
    }

    /**
     * For a line such as <minecraft:stick>.addTooltip("Hi"); the item part is minecraft:stick and
     * the call part is addTooltip("Hi"), with the final character dropped. A line with no '.'
     * after its first character makes the item substring throw, which loadTooltips logs.
     */
    private static Pair<Item, Component> readToolTip(String tooltip) {
        // The item id sits between the first and the character before the first '.', the rest up to the last character is the tooltip call
        String itemString = tooltip.substring(1, tooltip.indexOf(".", 1) -1);
        String toolTipString = tooltip.substring(tooltip.indexOf(".") + 1, tooltip.length() -1);
        Item item = getItem(itemString);
        Component component = getComponent(toolTipString);
        return Pair.of(item, component);
    }

    private static Item getItem(String string) {
        String[] iStrings = string.split(":");
        // A bare id such as stick falls back to the minecraft namespace. Both parts are
        // lowercased, so Stick and minecraft:STICK give the same lookup, and parts after a second
        // ':' are ignored. Returns null when the id is not registered.
        String rlKey = (iStrings.length == 1) ? "minecraft" : iStrings[0];
        String rlValue = (iStrings.length == 1) ? iStrings[0] : iStrings[1];
        return (ForgeRegistries.ITEMS.containsKey(new ResourceLocation(rlKey.toLowerCase(), rlValue.toLowerCase()))) ? ForgeRegistries.ITEMS.getValue(new ResourceLocation(rlKey.toLowerCase(), rlValue.toLowerCase())) : null;
    }

    private static Component getComponent(String string) {
        // The text is what lies between the first two double quotes; without such a pair the
        // substring throws and the caller logs the line.
        int firstQuote = string.indexOf("\"");
        int secondQuote = string.indexOf("\"",firstQuote + 1);
        String tooltip = string.substring(firstQuote + 1, secondQuote);
        // The format name runs from after "format." to the next '('. For example,
        // addTooltip(format.darkRed("Hi")) gives the text Hi and the format darkRed, which becomes
        // DARK_RED.
        if(string.contains("format.")) {
            String format = string.substring((string.indexOf("format.") + 7), string.indexOf("(", string.indexOf("format.")));
            return Component.m_237113_(tooltip).m_130940_(getChatFormatting(format));
        }
        return Component.m_237113_(tooltip);
    }

    /**
     * JSON formats go straight to ChatFormatting.valueOf, so they must already be constant names
     * such as RED or DARK_RED; anything else throws and the entry is skipped.
     */
    private static Component getComponent(String string, String format) {
        return Component.m_237113_(string).m_130940_(ChatFormatting.valueOf(format));
    }

    // Turns a camelCase format name into the UPPER_SNAKE_CASE enum constant name
    private static ChatFormatting getChatFormatting(String string) {
        // Each capital gets an underscore before it, e.g. darkRed becomes dark_Red and then
        // DARK_RED, while red becomes RED. A name with no matching constant throws
        // IllegalArgumentException.
        String format = string.replaceAll("([A-Z])", "_$1").toUpperCase();
        return ChatFormatting.valueOf(format);
    }

    private static void parseJson(String content) {
        try {
            // The root must be an object holding a "tooltips" array; otherwise the whole file is
            // logged as a parse error.
            JsonObject root = JsonParser.parseString(content).getAsJsonObject();
            JsonArray array = root.getAsJsonArray("tooltips");
            for(JsonElement jsonElement : array) {
                try {
                    // Each entry needs string item, tooltip and format fields; a missing field
                    // throws, and only that entry is logged and skipped.
                    String itemString = jsonElement.getAsJsonObject().get("item").getAsString();
                    String toolTipString = jsonElement.getAsJsonObject().get("tooltip").getAsString();
                    String format = jsonElement.getAsJsonObject().get("format").getAsString();
                    Item item = getItem(itemString);
                    Component component = getComponent(toolTipString, format);
                    ToolTipReader.itemTooltips.put(item, component);
                } catch (Exception e) {
                    LogHelper.error("Error reading tooltip: " + jsonElement);
                }
            }
        } catch (Exception e) {
            LogHelper.error("Error parsing tooltips json file: "+ jsonTooltipFile);
            LogHelper.error(e.getMessage());
        }
    }
}
