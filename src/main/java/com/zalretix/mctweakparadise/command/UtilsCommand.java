/*
 * Registers a Brigadier command tree under the literal "utils" whose handlers reload mod data, set
 * a global debug flag, reset per-chunk values, kill non-player entities, and dump game rules,
 * entity attributes or loot-table items to JSON or CSV files under the config folder. Most
 * handlers act only when the m_230897_ check on the source passes and m_230896_ returns a non-null
 * player. The file-dumping handlers then create any missing directory and file, build their
 * output, and send the player a clickable chat message pointing at the result. Reflection helpers
 * read non-public fields and methods, trying a readable name first and then an alternate name. The
 * chunk-method handle is resolved and made accessible once, when the class loads.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.ai.CustomGoalApplierHandler;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.attributes.AttributesHandler;
import com.zalretix.mctweakparadise.core.gamerules.GameRulesHandler;
import com.zalretix.mctweakparadise.core.tooltip.ToolTipReader;
import com.zalretix.mctweakparadise.events.ClientEventHandler;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.zalretix.mctweakparadise.helper.AttributeHelper;
import com.zalretix.mctweakparadise.mcTweakParadise;
import com.google.common.base.Charsets;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Only static members; handlers share no mutable state apart from the global debug flag they set
 * and the reflection handle below.
 */
public class UtilsCommand {

    /**
     * Resolved once during class initialization by trying two method names. It is null if neither
     * exists, and then the invoke in resetDifficultyInAllChunks throws a NullPointerException,
     * which that method's catch block logs.
     */
    public static final Method getLoadedChunksMethod = getGetLoadedChunksMethod();

    static {
        // Static initializers run in textual order, so the field above is already assigned here.
        // setAccessible lets invoke succeed even when the found method is not public.
        if (getLoadedChunksMethod != null)	getLoadedChunksMethod.setAccessible(true);
    }

    /**
     * create() yields a CommandSyntaxException, so throwing it aborts the command with this
     * message instead of returning 1.
     */
    private static final SimpleCommandExceptionType ERROR_FAILED_MKDIRS = new SimpleCommandExceptionType(Component.m_237113_("Failed to create directory"));

    /**
     * Used both when createNewFile returns false and when it throws.
     */
    private static final SimpleCommandExceptionType ERROR_FAILED_CREATE = new SimpleCommandExceptionType(Component.m_237113_("Failed to create file"));

    /**
     * A relative path, resolved against the process working directory; File.separator keeps it
     * correct on any platform.
     */
    private static final String LOOT_TABLE_DUMP_DIR_NAME = "config" + File.separator
            + "mctweakparadise" + File.separator
            + "loot_tables_dump";

    /**
     * A single CSV file that each dumpLootTables run empties and rewrites from the header down.
     */
    private static final String LOOT_TABLE_DUMP_FILE_NAME = "loot_tables.csv";

    /**
     * The context parameter is not read. Each literal maps to a handler by method reference.
     * "debug" has no executor of its own, so it runs only when followed by a boolean "enabled"
     * argument, which is parsed and passed in.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register(CommandBuildContext context) {

        return Commands.m_82127_("utils")
            .then(
                Commands.m_82127_("killall")
                        .executes(UtilsCommand::killall)
            ).then(
                Commands.m_82127_("resetDifficultyInChunk")
                        .executes(UtilsCommand::resetDifficultyInChunk)
            ).then(
                Commands.m_82127_("resetDifficultyInAllChunks")
                        .executes(UtilsCommand::resetDifficultyInAllChunks)
            ).then(
                Commands.m_82127_("dumpAttributes")
                        .executes(UtilsCommand::dumpEntitiesAttributes)
            ).then(
                Commands.m_82127_("dumpGameRules")
                        .executes(UtilsCommand::dumpGameRules)
            ).then(
                Commands.m_82127_("dumpLootTables")
                        .executes(UtilsCommand::dumpLootTables)
            ).then(
                Commands.m_82127_("reload")
                        .executes(UtilsCommand::reload)
            ).then(
                Commands.m_82127_("debug")
                        .then(
                                Commands.m_82129_("enabled", BoolArgumentType.bool())
                                        .executes((ctx) -> UtilsCommand.debug(ctx, BoolArgumentType.getBool(ctx, "enabled")))
                        )
            );
    }

    /**
     * Sets the process-wide static mcTweakParadise.debug and reports the new state to the player.
     * If the source check fails or no player is returned, nothing changes, and the result is still
     * 1.
     */
    private static int debug(CommandContext<CommandSourceStack> context, boolean debug) throws CommandSyntaxException {
        // m_230896_ can still yield null after this check, which is why the player is tested again
        // below.
        if (context.getSource().m_230897_()) {
            ServerPlayer player = context.getSource().m_230896_();
            if (player != null) {
                LogHelper.debug("MCTweaks: Debug mode " + ((debug)?"enabled":"disabled"));
                mcTweakParadise.debug = debug;
                EventHandler.sayToPlayer("Debug mode " + ((debug)?"enabled":"disabled"), player);
                LogHelper.debug("MCTweaks: Debug mode " + ((debug)?"enabled":"disabled"));
            }
        }
        return 1;
    }

    /**
     * Reloads five data sets in a fixed order: actions, custom goals, tooltips, attributes, then
     * game rules. Nothing here catches exceptions, so a loader that throws stops the later loaders
     * and the success message is never sent.
     */
    private static int reload(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        if (context.getSource().m_230897_()) {
            ServerPlayer player = context.getSource().m_230896_();
            if (player != null) {
                EventHandler.sayToPlayer("§eReloading Actions...", player);
                ActionsHandler.loadActions();
                EventHandler.sayToPlayer("§eReloading Goals...", player);
                CustomGoalApplierHandler.loadCustomAIs();
                EventHandler.sayToPlayer("§eReloading Tooltips...", player);
                ToolTipReader.loadTooltips();
                EventHandler.sayToPlayer("§eReloading Attributes...", player);
                AttributesHandler.loadAttributes();
                EventHandler.sayToPlayer("§eReloading Gamerules...", player);
                // Game rules are the only loader that needs a level; it gets the one returned by
                // player.m_9236_().
                GameRulesHandler.loadGameRules(player.m_9236_());
                EventHandler.sayToPlayer("§aReload successful", player);
            }
        }
        return 1;

    }

    /**
     * Writes every game rule's category, name and current value from the player's level as a
     * pretty-printed JSON array. Missing directory or file creation failures abort the command,
     * but errors while building or writing the array are only logged, and the DONE message is
     * still sent.
     */
    private static int dumpGameRules(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        if (context.getSource().m_230897_()) {
            ServerPlayer player = context.getSource().m_230896_();
            if (player != null) {
                String playerName = player.m_7755_().getString();

                // This overload of sayToPlayer takes the player's display-name string rather than
                // the player object.
                EventHandler.sayToPlayer("Processing, please wait...", playerName);

                File dumpDir = new File(GameRulesHandler.GAMERULES_DIR_NAME);
                // mkdirs runs only when the directory is missing, and a false result (nothing
                // created) is treated as fatal.
                if (!dumpDir.exists()) {
                    boolean mkdirs = dumpDir.mkdirs();
                    if (!mkdirs) {
                        LogHelper.error("Error creating directory: " + dumpDir);
                        throw ERROR_FAILED_MKDIRS.create();
                    }
                }

                File configFile = new File(dumpDir + File.separator + GameRulesHandler.GAMERULES_FILE_NAME);

                // A false result from createNewFile means the file appeared after the exists()
                // check. The throw inside the try is caught by the catch below, which logs again
                // and throws a new exception of the same type.
                if (!configFile.exists()) {
                    try {
                        boolean newFile = configFile.createNewFile();
                        if (!newFile) {
                            LogHelper.error("Error creating file: " + configFile);
                            throw ERROR_FAILED_CREATE.create();
                        }
                    } catch (Exception e) {
                        LogHelper.error("Error creating file: " + configFile);
                        LogHelper.error(e.getMessage());
                        throw ERROR_FAILED_CREATE.create();
                    }
                }


                try {

                    JsonArray jsonArray = new JsonArray();

                    // The anonymous visitor's callback receives each key and type in turn and
                    // appends exactly one object per call, so the array's order follows the visit
                    // order.
                    GameRules.m_46164_(new GameRules.GameRuleTypeVisitor() {
                        @Override
                        public <T extends GameRules.Value<T>> void m_6889_(GameRules.@NotNull Key<T> key, GameRules.@NotNull Type<T> type) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("category", Component.m_237115_(key.m_46332_().m_46274_()).getString());
                            jsonObject.addProperty("name", key.m_46328_());
                            // The value comes from the player's level, not from defaults, so two
                            // levels can produce different dumps.
                            jsonObject.addProperty("value", player.m_9236_().m_46469_().m_46170_(key).toString());
                            jsonArray.add(jsonObject);
                        }


                    });

                    // asCharSink opens the file without append mode, so the whole array replaces
                    // any earlier contents in a single write.
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    try {
                        Files.asCharSink(configFile, Charsets.UTF_8).write(gson.toJson(jsonArray));
                    } catch (IOException e) {
                        LogHelper.error("Error writing file: " + configFile);
                        LogHelper.error(e.getMessage());
                    }
                } catch (Exception e) {
                    LogHelper.error("Error processing file: " + configFile);
                    LogHelper.error(e.getMessage());
                }

                // The click opens the file by its absolute path. The § code changes only the
                // path's formatting inside the yellow message.
                MutableComponent component = Component.m_237113_("DONE, dump file placed in §a" + configFile).m_130940_(ChatFormatting.YELLOW);
                EventHandler.sayToPlayer(component.m_130938_(
                        style -> style.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Click to open")))
                                .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_FILE, configFile.getAbsolutePath()))),
                        player);
            }
        }

        return 1;
    }


    // utils dumpAttributes
    private static int dumpEntitiesAttributes(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        if (context.getSource().m_230897_()) {
            ServerPlayer player = context.getSource().m_230896_();
            if (player != null) {
                String playerName = player.m_7755_().getString();

                EventHandler.sayToPlayer("Processing, please wait...", playerName);
                Iterator<EntityType<?>> iterator = ForgeRegistries.ENTITY_TYPES.iterator();
                while (iterator.hasNext()) {
                    EntityType<?> entityType = iterator.next();
                    if (entityType.m_142225_().isAssignableFrom(LivingEntity.class)) {
                        // A null result skips this type entirely, including the discard at the
                        // end.
                        Entity entity = entityType.m_20615_(player.m_9236_());
                        if (entity != null) {
                            // A non-living entity writes nothing, but it is still discarded below.
                            if (entity instanceof LivingEntity livingEntity) {
                                LogHelper.debug(entityType.m_20675_() + " : ");
                                LivingEntity.m_21183_();

                                File dumpDir = new File(AttributesHandler.ATTRIBUTE_DUMP_DIR_NAME + File.separator + EntityType.m_20613_(entityType).m_135827_());
                                if (!dumpDir.exists()) {
                                    boolean mkdirs = dumpDir.mkdirs();
                                    if (!mkdirs) {
                                        LogHelper.error("Error creating directory: " + dumpDir);
                                        // Throwing here stops the loop for all remaining types.
                                        // Files already written for earlier types stay on disk.
                                        throw ERROR_FAILED_MKDIRS.create();
                                    }
                                }

                                // Creates the matching namespace folder under ATTRIBUTE_DIR_NAME
                                // so that it mirrors the dump tree's layout. This method writes no
                                // files into that folder.
                                File attrDir = new File(AttributesHandler.ATTRIBUTE_DIR_NAME + File.separator + EntityType.m_20613_(entityType).m_135827_());
                                if (!attrDir.exists()) {
                                    boolean mkdirs = attrDir.mkdirs();
                                    if (!mkdirs) {
                                        LogHelper.error("Error creating directory: " + attrDir);
                                        throw ERROR_FAILED_MKDIRS.create();
                                    }
                                }

                                File configFile = new File(dumpDir + File.separator + EntityType.m_20613_(entityType).m_135815_() + ".json");
                                if (!configFile.exists()) {
                                    try {
                                        boolean newFile = configFile.createNewFile();
                                        if (!newFile) {
                                            LogHelper.error("Error creating file: " + configFile);
                                            throw ERROR_FAILED_CREATE.create();
                                        }
                                    } catch (Exception e) {
                                        LogHelper.error("Error creating file: " + configFile);
                                        LogHelper.error(e.getMessage());
                                        throw ERROR_FAILED_CREATE.create();
                                    }
                                }

                                try {

                                    JsonArray jsonArray = new JsonArray();

                                    // Attributes for which m_21051_ returns null are left out, so
                                    // each file lists only attributes the entity actually carries.
                                    // For example, an entity with 5 of 20 known attributes gets a
                                    // 5-element array.
                                    AttributeHelper.getAttributes().forEach(attribute -> {
                                        AttributeInstance attr = livingEntity.m_21051_(attribute);
                                        if (attr != null) {
                                            JsonObject jsonObject = new JsonObject();
                                            jsonObject.addProperty("name", attribute.m_22087_());
                                            jsonObject.addProperty("value", attr.m_22135_());
                                            jsonArray.add(jsonObject);
                                        }
                                    });

                                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                    try {
                                        // Each type's file is overwritten in full on every run.
                                        Files.asCharSink(configFile, Charsets.UTF_8).write(gson.toJson(jsonArray));
                                    } catch (IOException e) {
                                        LogHelper.error("Error writing file: " + configFile);
                                        LogHelper.error(e.getMessage());
                                    }
                                } catch (Exception e) {
                                    LogHelper.error("Error processing file: " + configFile);
                                    LogHelper.error(e.getMessage());
                                }

                            }
                            // Runs after the dump whether or not the entity was living, so every
                            // non-null temporary entity is discarded with DISCARDED.
                            entity.m_142687_(Entity.RemovalReason.DISCARDED);
                        }
                    }
                }

                // Two messages follow, one for each directory tree. Unlike the game-rule dump,
                // these click targets use the relative directory path.
                MutableComponent component = Component.m_237113_("DONE, dump files placed in §a" + AttributesHandler.ATTRIBUTE_DUMP_DIR_NAME).m_130940_(ChatFormatting.YELLOW);
                EventHandler.sayToPlayer(component.m_130938_(
                        style -> style.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Click to open")))
                                .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_FILE, AttributesHandler.ATTRIBUTE_DUMP_DIR_NAME))),
                        player);
                MutableComponent component2 = Component.m_237113_("DONE, dump files placed in §a" + AttributesHandler.ATTRIBUTE_DIR_NAME).m_130940_(ChatFormatting.YELLOW);
                EventHandler.sayToPlayer(component2.m_130938_(
                        style -> style.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Click to open")))
                                .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_FILE, AttributesHandler.ATTRIBUTE_DIR_NAME))),
                        player);
            }
        }

        return 1;
    }



    // utils dumpLootTables
    private static int dumpLootTables(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {

        if (context.getSource().m_230897_()) {
            ServerPlayer player = context.getSource().m_230896_();
            if (player != null) {
                String playerName = player.m_7755_().getString();

                EventHandler.sayToPlayer("Processing, please wait...", playerName);

                File dumpDir = new File(LOOT_TABLE_DUMP_DIR_NAME);
                if (!dumpDir.exists()) {
                    boolean mkdirs = dumpDir.mkdirs();
                    if (!mkdirs) {
                        LogHelper.error("Error creating directory: " + dumpDir);
                        throw ERROR_FAILED_MKDIRS.create();
                    }
                }

                File configFile = new File(dumpDir + File.separator + LOOT_TABLE_DUMP_FILE_NAME);

                if (!configFile.exists()) {
                    try {
                        boolean newFile = configFile.createNewFile();
                        if (!newFile) {
                            LogHelper.error("Error creating file: " + configFile);
                            throw ERROR_FAILED_CREATE.create();
                        }
                    } catch (Exception e) {
                        LogHelper.error("Error creating file: " + configFile);
                        LogHelper.error(e.getMessage());
                        throw ERROR_FAILED_CREATE.create();
                    }
                }


                try {
                    // Opening without append truncates the file to empty. Reopening in append mode
                    // then starts the new content from the first byte, header first.
                    BufferedWriter clearer = new BufferedWriter(new FileWriter(configFile));
                    clearer.write("");
                    clearer.close();
                    BufferedWriter writer = new BufferedWriter(new FileWriter(configFile, true));
                    writer.append("Mod, Type, Loot Table, Item ID, Item\r\n");
                    Level level = player.m_9236_();
                    // m_79195_ supplies the table keys. The same key is then looked up again with
                    // m_79217_ for the pools and for each param-set comparison.
                    level.m_7654_().m_129898_().m_79195_().forEach(key -> {
                        // Pools are read before the param-set test, so excluded tables are still
                        // fetched reflectively; their pools are simply not used.
                        List<LootPool> pools = getPools(level.m_7654_().m_129898_().m_79217_(key));

                        if (level.m_7654_().m_129898_().m_79217_(key).m_79122_() != LootContextParamSets.f_81421_
                                && level.m_7654_().m_129898_().m_79217_(key).m_79122_() != LootContextParamSets.f_81415_) {
                            LogHelper.debug(key);
                            // getPools returns null when both field names fail, and such a table
                            // adds no rows.
                            if (pools != null) {
                                pools.forEach(pool -> {
                                    LootPoolEntryContainer[] entries = getEntries(pool);
                                    if (entries != null) {
                                        for (LootPoolEntryContainer entry : entries) {
                                            // Only LootItem entries carry a single item to read.
                                            // Any other entry type in the array is passed over.
                                            if (entry instanceof LootItem lootItem) {
                                                Item item = getItemFromLootItem(lootItem);
                                                if (item != null) {
                                                    LogHelper.debug(item.m_5524_());
                                                    try {
                                                        String lootTableName = String.valueOf(key);
                                                        // mod is the text before the first colon, or empty
                                                        // when there is none. For example,
                                                        // "examplemod:chests/tower" gives "examplemod", and
                                                        // "tower" alone gives "".
                                                        String mod = lootTableName.split(":").length > 1?String.valueOf(key).split(":")[0]:"";
                                                        // type is the first path segment after the colon,
                                                        // but only when that path contains a slash.
                                                        // "examplemod:chests/tower" gives "chests", while
                                                        // "examplemod:tower" gives "".
                                                        String type = lootTableName.split(":").length > 1 && lootTableName.split(":")[1].split("/").length > 1?lootTableName.split(":")[1].split("/")[0]:"";
                                                        String itemID = item.m_5524_();
                                                        String itemDesc = Component.m_237115_(item.m_5524_()).getString();

                                                        writer.append(mod)
                                                                .append(",")
                                                                .append(type)
                                                                .append(",")
                                                                .append(lootTableName)
                                                                .append(",")
                                                                .append(itemID)
                                                                .append(",")
                                                                .append(itemDesc)
                                                                .append("\r\n");
                                                    } catch (IOException e) {
                                                        LogHelper.error("Error processing file: " + configFile);
                                                        LogHelper.error(e.getMessage());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // The writer is closed only after every key has been processed. The success
                    // message is inside the same try, so any exception skips it and is only
                    // logged.
                    writer.close();
                    MutableComponent component = Component.m_237113_("DONE, dump file placed in §a" + LOOT_TABLE_DUMP_DIR_NAME).m_130940_(ChatFormatting.YELLOW);
                    EventHandler.sayToPlayer(component.m_130938_(
                            style -> style.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Click to open")))
                                    .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_FILE, LOOT_TABLE_DUMP_DIR_NAME))),
                            player);
                } catch (Exception e) {
                    LogHelper.error("Error processing file: " + configFile);
                    LogHelper.error(e.getMessage());
                }
            }
        }

        return 1;
    }

    // utils test
    private static int test(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        if (context.getSource().m_230897_()) {
            context.getSource().m_230896_();
        }

        return 1;
    }


    // utils killall
    private static int killall(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Runs the kill command through ClientEventHandler.doCommand with a selector matching
        // every entity whose type is not player. Unlike the other handlers, it performs no source
        // or player check.
        ClientEventHandler.doCommand("/kill @e[type=!player]");

        return 1;
    }

    // utils resetDifficultyInChunk
    private static int resetDifficultyInChunk(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        if (context.getSource().m_230897_()) {
            ServerPlayer player = context.getSource().m_230896_();
            if (player != null) {
                player.m_9236_().m_46865_(player.m_20183_()).m_6141_(0L);
            }
        }

        return 1;
    }


    // utils resetDifficultyInAllChunks
    private static int resetDifficultyInAllChunks(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        if (context.getSource().m_230897_()) {
            ServerPlayer player = context.getSource().m_230896_();
            if (player != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Iterable<ChunkHolder> chunks = (Iterable<ChunkHolder>) getLoadedChunksMethod.invoke(player.m_9236_().m_7726_().f_8325_);
                    int i = 0;
                    for (ChunkHolder chunkholder : chunks) {
                        LevelChunk levelchunk = chunkholder.m_140085_();
                        if (levelchunk != null) {
                            levelchunk.m_6141_(0L);
                            i++;
                        }
                    }
                    EventHandler.sayToPlayer(i + " chunks reset", player);
                } catch (Exception e) {
                    LogHelper.error("Error resetting chunks:");
                    LogHelper.error(e.getMessage());
                }
            }
        }

        return 1;
    }

    /**
     * Tries the readable name first, then "m_140327_". It returns null instead of throwing when
     * neither exists, so class initialization never fails here.
     */
    private static Method getGetLoadedChunksMethod() {
        try {
            return ChunkMap.class.getDeclaredMethod("getChunks");
        } catch (Exception e) {
            try {
                return ChunkMap.class.getDeclaredMethod("m_140327_");     // Obf
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /**
     * The field is looked up again on every call, so the cost grows with the number of tables. If
     * the readable name is missing, each call logs two error lines before trying "f_79109_". Any
     * failure of the alternate lookup, including a cast failure, returns null.
     */
    private static List<LootPool> getPools(LootTable table) {
        try {
            Field field = LootTable.class.getDeclaredField("pools");
            field.setAccessible(true);
            return (List<LootPool>) field.get(table);
        } catch (Exception e) {
            LogHelper.error("Error getting pools from LootTable:" + e.getMessage());
            LogHelper.error("Trying with f_79109_");
            try {
                Field field = LootTable.class.getDeclaredField("f_79109_");
                field.setAccessible(true);
                return (List<LootPool>) field.get(table);
            } catch (Exception e2) {
                LogHelper.error("Error getting pools from LootTable:" + e2.getMessage());
                return null;
            }
        }
    }


    /**
     * Follows the same two-step lookup as getPools, once per pool, with "f_79023_" as the
     * alternate name. The array cast is checked, so a field holding another type also ends in
     * null.
     */
    private static LootPoolEntryContainer[] getEntries(LootPool pool) {
        try {
            Field field = LootPool.class.getDeclaredField("entries");
            field.setAccessible(true);
            return (LootPoolEntryContainer[]) field.get(pool);
        } catch (Exception e) {
            LogHelper.error("Error getting entries from LootPool:" + e.getMessage());
            LogHelper.error("Trying with f_79023_");
            try {
                Field field = LootPool.class.getDeclaredField("f_79023_");
                field.setAccessible(true);
                return (LootPoolEntryContainer[]) field.get(pool);
            } catch (Exception e2) {
                LogHelper.error("Error getting entries from LootPool:" + e2.getMessage());
                return null;
            }
        }
    }

    /**
     * Called once for each LootItem entry, with "f_79564_" as the alternate name. A null return
     * makes the caller skip that row.
     */
    private static Item getItemFromLootItem(LootItem item) {
        try {
            Field field = LootItem.class.getDeclaredField("item");
            field.setAccessible(true);
            return (Item) field.get(item);
        } catch (Exception e) {
            LogHelper.error("Error getting item from LootItem:" + e.getMessage());
            LogHelper.error("Trying with f_79564_");
            try {
                Field field = LootItem.class.getDeclaredField("f_79564_");
                field.setAccessible(true);
                return (Item) field.get(item);
            } catch (Exception e2) {
                LogHelper.error("Error getting item from LootItem:" + e2.getMessage());
                return null;
            }
        }
    }

}
