/*
 * Drives the mod's config files and its /mctweak utils commands through a started game and checks
 * what each one changes in the world. Each test gets a Launcher from Game.start, given pairs of
 * file path and content written before start. It then joins entities, posts Forge events on
 * MinecraftForge.EVENT_BUS, or runs chat commands whose returned lines are compared word for word.
 * The helpers keep no state of their own and reach the level and player only through the Launcher
 * passed in. Tests that reload write the new file with Game.write first and only then run /mctweak
 * utils reload, so reload reads the file as it now stands.
 */
package com.zalretix.mctweakparadise.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zalretix.mctweakparadise.Game;
import com.zalretix.mctweakparadise.ai.goal.BreakBlockGoal;
import com.zalretix.mctweakparadise.mcTweakParadise;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class FilesAndUtilsTest {
    /**
     * Two-rule gamerules file whose %s slots take the doDaylightCycle and maxEntityCramming
     * values: RULES.formatted(false, 10) writes "false" and "10" as strings, the same form the
     * dump writes.
     */
    private static final String RULES = "[{\"name\":\"doDaylightCycle\",\"value\":\"%s\"},{\"name\":\"maxEntityCramming\",\"value\":\"%s\"}]";
    /**
     * Opening of an actions file with one blaze-rod entry triggered InInventory; it stops inside
     * actionResults, so callers append the result objects and close it with ]}].
     */
    private static final String BURNING_ROD = "[{\"name\":\"apply_to_item\",\"target\":\"item.minecraft.blaze_rod\",\"trigger\":\"InInventory\",\"actionResults\":[";

    /**
     * Every helper and test reads entities, chunks and game rules through this one lookup, so all
     * of them act on the same server level.
     */
    private static ServerLevel overworld(Launcher game) {
        return game.server.m_129880_(Level.f_46428_);
    }

    /**
     * The entity is created against the level and then added to it, and only the adding lets
     * join-time handling such as attribute files and custom goals reach it before the test reads
     * it.
     */
    private static <T extends Entity> T join(Launcher game, EntityType<T> type) {
        T entity = type.m_20615_(overworld(game));
        overworld(game).m_7967_(entity);
        return entity;
    }

    /**
     * The event carries a new stack of the item and an empty line list, so the returned list holds
     * only the lines the mod's handlers added; a bare id such as "diamond" resolves in the
     * minecraft namespace.
     */
    private static List<Component> tooltip(Launcher game, String item) {
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item))),
                game.player, lines, TooltipFlag.Default.NORMAL));
        return lines;
    }

    /**
     * Plain strings drop the styles, so style checks must read the Component itself.
     */
    private static List<String> texts(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void attributesFileSetsTheBaseValuesOfAJoiningZombieOnly() {
        // The file holds four kinds of entry: a fixed value, a min/max range, a range with only
        // min, and an entry with no value at all.
        Launcher game = Game.start("entities_attributes/minecraft/zombie.json", "[{\"name\":\"attribute.name.generic.max_health\",\"value\":40},"
                + "{\"name\":\"attribute.name.generic.movement_speed\",\"values\":{\"min\":0.3,\"max\":0.4}},"
                + "{\"name\":\"attribute.name.generic.armor\",\"values\":{\"min\":4}},{\"name\":\"attribute.name.generic.armor_toughness\"}]");
        LivingEntity zombie = join(game, EntityType.f_20501_);
        // a range with one bound is that value; an entry without a value changes nothing
        assertEquals(List.of(4.0, 0.0), List.of(zombie.m_21051_(Attributes.f_22284_).m_22115_(), zombie.m_21051_(Attributes.f_22285_).m_22115_()));
        // The pig's max health is read before it joins, with no pig file present, so the later
        // asserts show that joining left it unchanged.
        LivingEntity pig = EntityType.f_20510_.m_20615_(overworld(game));
        float pigHealth = pig.m_21233_();
        overworld(game).m_7967_(pig);

        assertEquals(40, zombie.m_21051_(Attributes.f_22276_).m_22115_());
        // Current health is 40 as well, so the zombie is topped up to the new maximum and not only
        // given a higher cap.
        assertEquals(40, zombie.m_21223_());
        double speed = zombie.m_21051_(Attributes.f_22279_).m_22115_();
        // Any value inside 0.3 to 0.4 passes; the small margin lets the bounds themselves through
        // despite double rounding.
        assertTrue(speed > 0.2999 && speed < 0.4001, "speed " + speed);
        assertEquals(pigHealth, pig.m_21233_());
        assertEquals(pigHealth, pig.m_21223_());
    }

    @Test
    void gameRulesFileHoldsAfterStartAndAfterReload() {
        // false and 10 are in the file before start, so they are in force as soon as Game.start
        // returns.
        Launcher game = Game.start("gamerules/gamerules.json", RULES.formatted(false, 10));
        // The same GameRules object is read again after reload, so the asserts show that reload
        // changes it in place.
        GameRules rules = overworld(game).m_46469_();
        assertFalse(rules.m_46207_(GameRules.f_46140_));
        assertEquals(10, rules.m_46215_(GameRules.f_46149_));

        // The file is rewritten before the command because reload reads it as it stands at that
        // moment.
        Game.write("gamerules/gamerules.json", RULES.formatted(true, 5));
        game.command("/mctweak utils reload");
        assertTrue(rules.m_46207_(GameRules.f_46140_));
        assertEquals(5, rules.m_46215_(GameRules.f_46149_));
    }

    @Test
    void tooltipFilesAndItemActionsAddTheirLines() {
        // Three sources of tooltip lines: a .zs script line for diamond, a JSON entry for emerald,
        // and an actions file whose blaze-rod entry carries effect, burn and explode results.
        Launcher game = Game.start("tooltips.zs", "<minecraft:diamond>.addTooltip(format.darkRed(\"Very shiny\"));\n",
                "tooltips.json", "{\"tooltips\":[{\"item\":\"minecraft:emerald\",\"tooltip\":\"Green\",\"format\":\"GREEN\"}]}",
                "mctweakparadise_actions.json", BURNING_ROD + "{\"name\":\"effect\",\"chances\":100.0,\"duration\":0,\"amplifier\":2,\"effect\":1},"
                        + "{\"name\":\"burn\",\"chances\":100.0,\"duration\":0},{\"name\":\"explode\",\"chances\":5.0,\"radius\":3}]}]");

        List<Component> diamond = tooltip(game, "diamond");
        List<Component> emerald = tooltip(game, "emerald");
        assertEquals(List.of("Very shiny"), texts(diamond));
        // The colour is checked through the style's toString, so the test relies on it printing as
        // color=DARK_RED.
        assertTrue(diamond.get(0).m_7383_().toString().contains("color=DARK_RED"), diamond.get(0).m_7383_().toString());
        assertEquals(List.of("Green"), texts(emerald));
        assertTrue(emerald.get(0).m_7383_().toString().contains("color=GREEN"));
        // One line per result in file order: the effect result shows as Speed 2, burn as HOT!, and
        // explode still gets its line at only 5 chances.
        assertEquals(List.of("Speed 2", "HOT!", "Explodes"), texts(tooltip(game, "blaze_rod")));
    }

    @Test
    void itemActionsKeepTheirTooltipFlagWhenReadAgain() {
        // Actions are added by command and then read back by reload; the last true/false on each
        // command decides whether the item gets a tooltip line.
        Launcher game = Game.start("mctweakparadise_actions.json", "[]");
        game.command("/mctweak addEffect minecraft:speed 1 apply_to_item minecraft:apple InInventory 100 false");
        game.command("/mctweak addEffect mctweak:burn apply_to_item minecraft:blaze_rod InInventory 100 false");
        game.command("/mctweak addEffect mctweak:burn apply_to_item minecraft:emerald InInventory 100 true");
        game.command("/mctweak utils reload");
        // Only emerald, added with true, shows HOT! after the reload; blaze_rod has the same burn
        // result with false and shows nothing.
        assertEquals(List.of(List.of(), List.of(), List.of("HOT!")), List.of(texts(tooltip(game, "apple")), texts(tooltip(game, "blaze_rod")), texts(tooltip(game, "emerald"))));
    }

    @Test
    void dumpAttributesWritesAFilePerLivingEntityType() {
        Launcher game = Game.start();
        // The last of the three reply lines names entities_attributes, the folder the test then
        // finds created.
        assertEquals(List.of("Processing, please wait...", "DONE, dump files placed in §aconfig/mctweakparadise/entities_attributes_dump",
                "DONE, dump files placed in §aconfig/mctweakparadise/entities_attributes"), game.command("/mctweak utils dumpAttributes"));

        JsonArray zombie = JsonParser.parseString(Game.read("entities_attributes_dump/minecraft/zombie.json")).getAsJsonArray();
        // With no attributes file given, the dump holds the zombie's max health as the double
        // 20.0.
        assertTrue(zombie.contains(JsonParser.parseString("{\"name\":\"attribute.name.generic.max_health\",\"value\":20.0}")), zombie.toString());
        assertTrue(Files.exists(Game.DIR.resolve("entities_attributes_dump/minecraft/pig.json")));
        // A boat is not a living entity, so it gets no dump file.
        assertFalse(Files.exists(Game.DIR.resolve("entities_attributes_dump/minecraft/boat.json")));
        assertTrue(Files.isDirectory(Game.DIR.resolve("entities_attributes/minecraft")));
    }

    @Test
    void dumpGameRulesWritesEveryRuleAndReloadReadsItBack() {
        Launcher game = Game.start();
        GameRules rules = overworld(game).m_46469_();
        // Cramming is set to 7 before the dump so the dump can be shown to carry the live value.
        rules.m_46170_(GameRules.f_46149_).m_151489_(7, game.server);
        assertEquals(List.of("Processing, please wait...", "DONE, dump file placed in §aconfig/mctweakparadise/gamerules/gamerules.json"),
                game.command("/mctweak utils dumpGameRules"));
        String dump = Game.read("gamerules/gamerules.json");
        List<String> names = new ArrayList<>();
        // Visits every registered rule in the game's own order; comparing these names with the
        // rows checks both that each rule is dumped and that the order is kept.
        GameRules.m_46164_(new GameRules.GameRuleTypeVisitor() {
            @Override
            public <T extends GameRules.Value<T>> void m_6889_(GameRules.Key<T> key, GameRules.Type<T> type) {
                names.add(key.m_46328_());
            }
        });
        JsonArray rows = JsonParser.parseString(dump).getAsJsonArray();
        assertEquals(names, rows.asList().stream().map(row -> row.getAsJsonObject().get("name").getAsString()).toList());
        // Each row carries a category and holds the value as a string, "7" here.
        assertTrue(rows.contains(JsonParser.parseString("{\"category\":\"Mobs\",\"name\":\"maxEntityCramming\",\"value\":\"7\"}")));

        // 30 is set after the dump, so reading 7 after reload shows that reload took the dumped
        // file.
        rules.m_46170_(GameRules.f_46149_).m_151489_(30, game.server);
        game.command("/mctweak utils reload");
        assertEquals(7, rules.m_46215_(GameRules.f_46149_));
        game.command("/mctweak utils dumpGameRules");
        // A second dump after the round trip must match the first exactly, so dumping is
        // repeatable.
        assertEquals(dump, Game.read("gamerules/gamerules.json"));
    }

    @Test
    void dumpLootTablesWritesTheItemsOfTablesThatAreNeitherBlocksNorEntities() {
        // A stale file is written first to show that the dump replaces it instead of appending.
        Launcher game = Game.start("loot_tables_dump/loot_tables.csv", "old content\n");
        assertEquals(List.of("Processing, please wait...", "DONE, dump file placed in §aconfig/mctweakparadise/loot_tables_dump"),
                game.command("/mctweak utils dumpLootTables"));

        List<String> rows = Game.read("loot_tables_dump/loot_tables.csv").lines().toList();
        // The header has spaces after its commas, but the data rows do not: mod, table type, table
        // id, item key and item name.
        assertEquals("Mod, Type, Loot Table, Item ID, Item", rows.get(0));
        assertTrue(rows.contains("minecraft,chests,minecraft:chests/simple_dungeon,item.minecraft.golden_apple,Golden Apple"), rows.toString());
        assertTrue(rows.contains("minecraft,chests,minecraft:chests/village/village_weaponsmith,item.minecraft.iron_sword,Iron Sword"));
        // Block and entity tables are left out, and nothing of the old file remains.
        assertTrue(rows.stream().noneMatch(row -> row.contains("blocks/") || row.contains("entities/") || row.contains("old content")), rows.toString());
    }

    @Test
    void resetDifficultyZeroesThePlayersChunkThenEveryLoadedChunk() {
        Launcher game = Game.start();
        ServerLevel level = overworld(game);
        // The player's chunk and the chunk at 5,5 are both set to 500, so each command's reach can
        // be told apart by which one drops to 0.
        LevelChunk home = level.m_46865_(game.player.m_20183_());
        LevelChunk far = level.m_6325_(5, 5);
        home.m_6141_(500L);
        far.m_6141_(500L);

        // The chunk command prints nothing and zeroes only the player's chunk, leaving the far one
        // at 500.
        assertEquals(List.of(), game.command("/mctweak utils resetDifficultyInChunk"));
        assertEquals(0L, home.m_6319_());
        assertEquals(500L, far.m_6319_());
        // The reported count is the number of chunks the level holds at that moment, so the
        // expected message changes with how many are loaded.
        assertEquals(List.of(level.getChunks().size() + " chunks reset"), game.command("/mctweak utils resetDifficultyInAllChunks"));
        assertEquals(0L, far.m_6319_());
    }

    @Test
    void killallRemovesEveryEntityButPlayers() {
        Launcher game = Game.start();
        // After these two joins the player is the only other entity, so the reply counts 2 and the
        // player alone remains.
        join(game, EntityType.f_20501_);
        join(game, EntityType.f_20510_);

        assertEquals(List.of("Killed 2 entities"), game.command("/mctweak utils killall"));
        assertEquals(List.of(game.player), overworld(game).getEntities());
    }

    @Test
    void reloadTellsEachStepAndPutsTheNewFilesInForce() {
        // The game starts with none of the four files, which are all written afterwards, so only
        // reload can have put them in force.
        Launcher game = Game.start();
        Game.write("mctweakparadise_actions.json", BURNING_ROD + "{\"name\":\"burn\",\"chances\":100.0,\"duration\":0}]}]");
        // A zombie entry naming BreakBlockAI, whose block, double and integer parameters are each
        // given as a list of one-key objects.
        Game.write("mctweakparadise_customAI.json", "[{\"AITarget\":\"minecraft:zombie\",\"CustomAIs\":[{\"AI\":\"BreakBlockAI\",\"parameters\":{"
                + "\"blocks\":[{\"block\":\"block.minecraft.torch\"}],\"doubles\":[{\"speedModifier\":1.0}],\"integers\":[{\"searchRange\":16}]}}]}]");
        Game.write("tooltips.zs", "<minecraft:diamond>.addTooltip(\"Shiny\");\n");
        Game.write("entities_attributes/minecraft/pig.json", "[{\"name\":\"attribute.name.generic.max_health\",\"value\":30}]");

        // Reload reports each area in this fixed order and ends with a success line.
        assertEquals(List.of("§eReloading Actions...", "§eReloading Goals...", "§eReloading Tooltips...", "§eReloading Attributes...",
                "§eReloading Gamerules...", "§aReload successful"), game.command("/mctweak utils reload"));
        assertEquals(List.of("HOT!"), texts(tooltip(game, "blaze_rod")));
        assertEquals(List.of("Shiny"), texts(tooltip(game, "diamond")));
        // A pig joined after the reload gets max health 30 from the new pig file.
        assertEquals(30, join(game, EntityType.f_20510_).m_21233_());
        assertTrue(join(game, EntityType.f_20501_).f_21345_.getGoals().stream().anyMatch(goal -> goal instanceof BreakBlockGoal));
    }

    @Test
    void debugSwitchesTheStickThatTellsAChestsLootTable() {
        Launcher game = Game.start();
        BlockPos pos = new BlockPos(3, 64, 3);
        // A chest is placed and given a loot table, so the debug item has a table to name.
        overworld(game).m_46597_(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("chest")).m_49966_(), 3);
        ((RandomizableContainerBlockEntity) overworld(game).m_7702_(pos)).m_59626_(new ResourceLocation("chests/simple_dungeon"), 0L);
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42398_));
        // The same click event is posted twice, once with debug on and once with it off.
        PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(game.player, InteractionHand.MAIN_HAND, pos, null);

        assertEquals(List.of("Debug mode enabled"), game.command("/mctweak utils debug true"));
        assertTrue(mcTweakParadise.debug);
        MinecraftForge.EVENT_BUS.post(click);
        // The message shows the table id with the minecraft namespace, although the table was set
        // without one.
        assertEquals("Loot Table: minecraft:chests/simple_dungeon", game.player.messages.get(game.player.messages.size() - 1).getString());

        assertEquals(List.of("Debug mode disabled"), game.command("/mctweak utils debug false"));
        assertFalse(mcTweakParadise.debug);
        // Counting messages before the second click shows that no message is sent once debug is
        // off.
        int told = game.player.messages.size();
        MinecraftForge.EVENT_BUS.post(click);
        assertEquals(told, game.player.messages.size());
    }
}
