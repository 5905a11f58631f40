/*
 * Reads user-defined enchantments from a JSON config file at startup, queues each one on a Forge
 * DeferredRegister and writes a matching language file. registerEnchantments fixes the order:
 * createFile makes the folder and a sample file if absent, and parseJson fills
 * CUSTOM_ENCHANTMENTS. loadEnchantments then registers each entry and builds the lang JSON, and
 * only after that is the register attached to the bus. All state is static, and the paths are
 * relative to the working directory. Errors are logged rather than thrown, so a broken config
 * yields fewer or no enchantments while startup goes on.
 */
package com.zalretix.mctweakparadise.enchantments;

import com.zalretix.mctweakparadise.LogHelper;
import com.google.common.base.Charsets;
import com.google.common.io.CharSource;
import com.google.common.io.Files;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentsLoader {
    static final String configDirName = "config" + File.separator + "mctweakparadise";
    static final String configFileName = configDirName + File.separator + "mctweakparadise_enchantments.json";
    static final File configFile = new File(configFileName);

    static final String langFileDirName = configDirName + File.separator + "lang";
    static final String langFileName = langFileDirName + File.separator + "en_us.json";
    /**
     * Rewritten on each load from the enchantments just parsed.
     */
    public static final File langFile = new File(langFileName);

    /**
     * Filled by parseJson, which clears it before refilling; loadEnchantments reads it to register
     * and describe each entry.
     */
    public static final List<CustomEnchantment> CUSTOM_ENCHANTMENTS = new ArrayList<>();
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "mctweakparadise");

    /**
     * Loading must come first so every enchantment is queued on ENCHANTMENTS before the register
     * is attached to the bus.
     */
    public static void registerEnchantments(IEventBus bus) {
        loadEnchantments();
        ENCHANTMENTS.register(bus);
    }

    private static void loadEnchantments() {
        createFile();

        try {
            CharSource source = Files.asCharSource(configFile, Charsets.UTF_8);
            // An empty file skips parsing and leaves the list unchanged; a read or parse failure
            // is logged, and the lang file is still written.
            if (!source.read().isEmpty()) {
                parseJson(source.read());
            }
        } catch (Exception e) {
            LogHelper.error("Error while loading actions from config file: " + e.getMessage());
        }

        StringBuilder langFileContent = new StringBuilder("{\r\n");
        for (CustomEnchantment customEnchantment : CUSTOM_ENCHANTMENTS) {
            // The supplier returns the instance already built. The lang keys below use the same
            // mctp_ name, so "Fire Blade!" gets "enchantment.mctweakparadise.mctp_fire_blade_"
            // plus a ".desc" twin.
            ENCHANTMENTS.register(customEnchantment.getName(), () -> customEnchantment);
            langFileContent.append("  \"enchantment.").append("mctweakparadise").append(".").append(customEnchantment.getName()).append("\": \"").append(customEnchantment.getDisplayName()).append("\",\r\n");
            // Goes through getDescription, so any %s substitution done there also ends up in the
            // file.
            langFileContent.append("  \"enchantment.").append("mctweakparadise").append(".").append(customEnchantment.getName()).
                    append(".desc\": \"").append(customEnchantment.getDescription().getString()).append("\",\r\n");
        }
        // Drop the trailing ",\r\n" of the last entry
        if (!CUSTOM_ENCHANTMENTS.isEmpty()) {
            langFileContent = new StringBuilder(langFileContent.substring(0, langFileContent.length() - 3));
        }
        // With no enchantments the result is "{", a blank line and "}", which is still valid JSON.
        langFileContent.append("\r\n").append("}");
        createLangFile(langFileContent.toString());
    }

    /**
     * mkdir creates only the lang folder itself, so this step depends on the config directory that
     * createFile made.
     */
    private static void createLangFile(String langFileContent) {
        File langFileDir = new File(langFileDirName);
        if (!langFileDir.exists()) {
            boolean mkdir = langFileDir.mkdir();
            if(!mkdir) {
                LogHelper.error("Error while creating lang directory");
                return;
            }
        }
        if (langFile.exists()) {
            langFile.delete();
        }
        try {
            langFile.createNewFile();
            Files.asCharSink(langFile, Charsets.UTF_8).write(langFileContent);
        } catch (Exception e) {
            LogHelper.error(e.getMessage());
        }
    }

    private static void parseJson(String content) {
        if(content.isEmpty()) {
            LogHelper.error("Error while parsing Json Config file: content is empty");
        }
        try {
            JsonObject root = JsonParser.parseString(content).getAsJsonObject();
            // Returns before the clear, so a root without Enchantments leaves earlier entries in
            // place.
            if(!root.has("Enchantments")) {
                LogHelper.error("Error while parsing Json Config file: no Enchantments found");
                return;
            }

            CUSTOM_ENCHANTMENTS.clear();
            // Entries that loadFromJson rejects are dropped silently. One that throws, for example
            // through an unknown enum name, ends the loop in the catch, and only the entries added
            // before it are kept.
            for (JsonElement jsonElement : root.getAsJsonArray("Enchantments")) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                CustomEnchantment customEnchantment = CustomEnchantment.loadFromJson(jsonObject);
                if (customEnchantment != null) {
                    CUSTOM_ENCHANTMENTS.add(customEnchantment);
                }
            }
        } catch (Exception e) {
            LogHelper.error("Error while parsing Json Config file: " + e.getMessage());
        }
    }

    /**
     * mkdir creates one directory level only, so a missing parent "config" folder makes it fail
     * and log. An existing config file is never touched.
     */
    private static void createFile() {
        File configDir = new File(configDirName);
        if (!configDir.exists()) {
            boolean mkdir = configDir.mkdir();
            if(!mkdir) {
                LogHelper.error("Error while creating config directory");
                return;
            }
        }
        if (!configFile.exists()) {
            try {
                boolean newFile = configFile.createNewFile();
                // The sample is written only when this call created the file. All three samples
                // have names starting with "Example", which loadFromJson rejects, so they serve
                // only as templates.
                if (newFile) {
                    String defaultFileContent = """
                        {
                            "Enchantments": [
                                {
                                    "name": "Example 1",
                                    "equipments": ["AXE"],
                                    "max_level": 5,
                                    "description": "Adds +2 damage per level to the weapon when used on the Crusher",
                                    "targets": ["blue_skies:starlit_crusher"],
                                    "effect": {
                                        "type": "DAMAGE",
                                        "operation": "ADD",
                                        "value": 2
                                    }
                                },
                                {
                                    "name": "Example 2",
                                    "equipments": ["AXE", "SWORD"],
                                    "max_level": 15,
                                    "description": "Multiplies the damage by 2 per level when used on any weapon",
                                    "targets": ["ALL"],
                                    "effect": {
                                        "type": "DAMAGE",
                                        "operation": "MULTIPLY",
                                        "value": 2
                                    }
                                },
                                {
                                    "name": "Example 3",
                                    "equipments": ["HEAD", "CHEST", "LEGS", "FEET"],
                                    "max_level": 3,
                                    "description": "Adds +5 defense per level to any armor piece when hit by a mob",
                                    "targets": ["MOB"],
                                    "effect": {
                                        "type": "DEFENSE",
                                        "operation": "ADD",
                                        "value": 5
                                    }
                                }
                            ]
                        }""";
                    try {
                        Files.asCharSink(configFile, Charsets.UTF_8).write(defaultFileContent);
                    } catch (IOException e) {
                        LogHelper.error("Error while saving actions to config file: " + e.getMessage());
                    }
                } else {
                    LogHelper.error("Error while creating enchantment file");
                }
            } catch (IOException e) {
                LogHelper.error("Error while creating config file: " + e.getMessage());
            }
        }
    }
}
