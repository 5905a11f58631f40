/*
 * Checks that the addEffect command turns each kind of typed effect into the expected JSON entry
 * in the actions file, and that bad input is answered and leaves the file unchanged. Each test
 * starts a game whose actions file is an empty array, types its command lines through add, and
 * compares the whole saved file against an expected document. The comparison parses both sides
 * with Gson's lenient parser. Key order and whitespace therefore don't matter, but values and
 * array order do, and the expected text may use unquoted keys and strings. The prefix constants
 * hold the shared opening of each target's entry and are reused by ManageEffectsCommandTest.
 */
package com.zalretix.mctweakparadise.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;
import com.zalretix.mctweakparadise.Game;
import launcher.Launcher;
import org.junit.jupiter.api.Test;

class AddEffectCommandTest {
    /**
     * Name of the actions file the commands save to, which assertActions reads back.
     */
    static final String FILE = "mctweakparadise_actions.json";
    /**
     * Opening of a saved entry up to the start of its actionResults array; tests append the
     * results and close it with ]}. A block target is stored as its translation key,
     * block.minecraft.stone.
     */
    static final String STONE = "{name:apply_to_block,target:block.minecraft.stone,trigger:OnBreakBlock,actionResults:[";
    static final String ORES = "{name:apply_to_block_dict,target:ORES,trigger:OnBreakBlock,actionResults:[";
    /**
     * Entity targets keep the typed registry id, quoted because the colon can't stand in an
     * unquoted value.
     */
    static final String ZOMBIE = "{name:apply_to_entity,target:'minecraft:zombie',trigger:OnEntityDeath,actionResults:[";
    /**
     * Item targets are stored as the item's translation key.
     */
    static final String DIAMOND = "{name:apply_to_item,target:item.minecraft.diamond,trigger:InInventory,actionResults:[";
    /**
     * Dictionary targets keep their group name as typed.
     */
    static final String FOOD = "{name:apply_to_item_dict,target:FOOD,trigger:InInventory,actionResults:[";

    /** Types each line after "/mctweak addEffect " in a game with no actions: the player is told nothing. */
    static void add(String... lines) {
        // A fresh game on each call, starting from an empty array, so the file ends up holding
        // only the entries from these lines, in the order typed.
        Launcher game = Game.start(FILE, "[]");
        for (String line : lines) {
            // Each command must answer with no lines; the line itself is passed as the failure
            // message, so a failing case names itself.
            assertEquals(List.of(), game.command("/mctweak addEffect " + line), line);
        }
    }

    static void assertActions(String expected) {
        // Both texts are parsed to JSON trees before comparing, so formatting differences are
        // ignored.
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(Game.read(FILE)));
    }

    @Test
    void effectOnEveryTarget() {
        add("minecraft:speed 1 apply_to_block minecraft:stone OnBreakBlock 10 100 \"Fast!\"",
                "minecraft:haste 2 apply_to_block_dict ORES OnBreakBlock 5 50",
                "minecraft:speed 0 apply_to_entity minecraft:zombie OnEntityDeath 3 100 \"Run\"",
                "minecraft:speed 1 apply_to_item minecraft:diamond InInventory 100 true",
                "minecraft:hunger 1 apply_to_item_dict FOOD InInventory 20 false \"Ugh\"",
                "minecraft:speed 1 apply_to_player OnLowHealth 30 100");
        // Traced from the first line: amplifier 1, duration 10 and chances 100 become amplifier:1,
        // duration:10 and chances:100.0, and the quoted text becomes message. Item targets take
        // chances and a tooltip flag instead of a duration, so duration is saved as 0. On the
        // player line, 30 is trigger_ratio and 100 is the chances. A message key appears only
        // where quoted text was typed.
        assertActions("[" + STONE + "{name:effect,chances:100.0,duration:10,amplifier:1,effect:1,showTooltip:false,message:'Fast!'}]},"
                + ORES + "{name:effect,chances:50.0,duration:5,amplifier:2,effect:3,showTooltip:false}]},"
                + ZOMBIE + "{name:effect,chances:100.0,duration:3,amplifier:0,effect:1,showTooltip:false,message:Run}]},"
                + DIAMOND + "{name:effect,chances:100.0,duration:0,amplifier:1,effect:1,showTooltip:true}]},"
                + FOOD + "{name:effect,chances:20.0,duration:0,amplifier:1,effect:17,showTooltip:false,message:Ugh}]},"
                + "{name:apply_to_player,trigger:OnLowHealth,trigger_ratio:30.0,trigger_delay:0,actionResults:[{name:effect,chances:100.0,duration:0,amplifier:1,effect:1,showTooltip:false}]}]");
    }

    @Test
    void burn() {
        add("mctweak:burn apply_to_block minecraft:stone OnBreakBlock 5 100 \"Hot\"", "mctweak:burn apply_to_block_dict ORES OnBreakBlock 2 50",
                "mctweak:burn apply_to_entity minecraft:zombie OnEntityDeath 4 100", "mctweak:burn apply_to_item minecraft:diamond InInventory 100 true",
                "mctweak:burn apply_to_item_dict FOOD InInventory 10 false");
        // Burn has no amplifier or effect field. For blocks and entities it reads a duration and
        // then chances; for items it reads only chances and the tooltip flag, and saves duration
        // as 0.
        assertActions("[" + STONE + "{name:burn,chances:100.0,duration:5,showTooltip:false,message:Hot}]}," + ORES + "{name:burn,chances:50.0,duration:2,showTooltip:false}]},"
                + ZOMBIE + "{name:burn,chances:100.0,duration:4,showTooltip:false}]}," + DIAMOND + "{name:burn,chances:100.0,duration:0,showTooltip:true}]},"
                + FOOD + "{name:burn,chances:10.0,duration:0,showTooltip:false}]}]");
    }

    @Test
    void explode() {
        add("mctweak:explode apply_to_block minecraft:stone OnBreakBlock 3 5 \"Boom\"", "mctweak:explode apply_to_block_dict ORES OnBreakBlock 2 10",
                "mctweak:explode apply_to_entity minecraft:zombie OnEntityDeath 4 100", "mctweak:explode apply_to_item minecraft:diamond InInventory 2 10 true",
                "mctweak:explode apply_to_item_dict FOOD InInventory 1 20 false");
        // The first number is the radius and the second the chances, so 3 5 on stone gives
        // radius:3 and chances:5.0. For items the tooltip flag follows these two numbers.
        assertActions("[" + STONE + "{name:explode,chances:5.0,radius:3,showTooltip:false,message:Boom}]},"
                + ORES + "{name:explode,chances:10.0,radius:2,showTooltip:false}]}," + ZOMBIE + "{name:explode,chances:100.0,radius:4,showTooltip:false}]},"
                + DIAMOND + "{name:explode,chances:10.0,radius:2,showTooltip:true}]}," + FOOD + "{name:explode,chances:20.0,radius:1,showTooltip:false}]}]");
    }

    @Test
    void spawn() {
        add("mctweak:spawn minecraft:silverfish apply_to_block minecraft:stone OnBreakBlock 1 2 100 \"Bugs\"",
                "mctweak:spawn minecraft:zombie apply_to_block_dict ORES OnBreakBlock 2 3 50",
                "mctweak:spawn minecraft:silverfish apply_to_entity minecraft:zombie OnEntityDeath 1 1 100",
                "mctweak:spawn minecraft:vex apply_to_player OnLowHealth 30 10 1 2 100");
        // Numbers read as min, max, chances, so 1 2 100 gives min:1, max:2 and chances:100.0. On
        // the player line, the 30 and 10 before them become trigger_ratio and trigger_delay. Spawn
        // results carry no showTooltip field, and the entity type keeps its registry id.
        assertActions("[" + STONE + "{name:spawn,chances:100.0,min:1,max:2,entitytype:'minecraft:silverfish',message:Bugs}]},"
                + ORES + "{name:spawn,chances:50.0,min:2,max:3,entitytype:'minecraft:zombie'}]},"
                + ZOMBIE + "{name:spawn,chances:100.0,min:1,max:1,entitytype:'minecraft:silverfish'}]},"
                + "{name:apply_to_player,trigger:OnLowHealth,trigger_ratio:30.0,trigger_delay:10,actionResults:[{name:spawn,chances:100.0,min:1,max:2,entitytype:'minecraft:vex'}]}]");
    }

    @Test
    void dropItems() {
        add("mctweak:drop_items minecraft:emerald apply_to_block minecraft:stone OnBreakBlock 1 3 50 \"Gem\"",
                "mctweak:drop_items minecraft:coal apply_to_block_dict ORES OnBreakBlock 0 2 100",
                "mctweak:drop_items minecraft:bone apply_to_entity minecraft:zombie OnEntityDeath 2 4 25");
        // Saved under the result name drop, with the item as its translation key. The numbers are
        // min, max and chances, and min may be 0.
        assertActions("[" + STONE + "{name:drop,chances:50.0,min:1,max:3,item:item.minecraft.emerald,message:Gem}]},"
                + ORES + "{name:drop,chances:100.0,min:0,max:2,item:item.minecraft.coal}]}," + ZOMBIE + "{name:drop,chances:25.0,min:2,max:4,item:item.minecraft.bone}]}]");
    }

    @Test
    void placingRules() {
        add("mctweak:allow_block_place_only_in minecraft:tnt minecraft:the_nether \"Only in the nether\"",
                "mctweak:deny_block_place_in minecraft:stone minecraft:the_end \"Not here\"",
                "mctweak:allow_item_place_only_in minecraft:ender_pearl minecraft:overworld \"Overworld only\"",
                "mctweak:deny_item_place_in minecraft:ender_pearl minecraft:the_end \"No\"");
        // Placing rules take no trigger: block rules are saved with OnPlaceBlock and item rules
        // with OnPlaceItem. Both ender pearl rules land in one entry, so a second rule for the
        // same target and trigger is appended to the existing actionResults instead of making a
        // new entry.
        assertActions("[{name:apply_to_block,target:block.minecraft.tnt,trigger:OnPlaceBlock,actionResults:[{name:allow_block_place_only_in,message:'Only in the nether',dimension:'minecraft:the_nether'}]},"
                + "{name:apply_to_block,target:block.minecraft.stone,trigger:OnPlaceBlock,actionResults:[{name:deny_block_place_in,message:'Not here',dimension:'minecraft:the_end'}]},"
                + "{name:apply_to_item,target:item.minecraft.ender_pearl,trigger:OnPlaceItem,actionResults:[{name:allow_item_place_only_in,message:'Overworld only',dimension:'minecraft:overworld'},"
                + "{name:deny_item_place_in,message:No,dimension:'minecraft:the_end'}]}]");
    }

    @Test
    void slowHealthAndFoodRegen() {
        add("mctweak:slow_health_regen apply_to_player OnLowHealth 30 10", "mctweak:slow_food_regen apply_to_player OnLowHunger 20 50");
        // The second number is saved as regenSpeedRatio, and trigger_delay stays 0, unlike the
        // player form of spawn, which reads a delay.
        assertActions("[{name:apply_to_player,trigger:OnLowHealth,trigger_ratio:30.0,trigger_delay:0,actionResults:[{name:slowHealthRegen,regenSpeedRatio:10.0}]},"
                + "{name:apply_to_player,trigger:OnLowHunger,trigger_ratio:20.0,trigger_delay:0,actionResults:[{name:slowFoodRegen,regenSpeedRatio:50.0}]}]");
    }

    @Test
    void increaseAreaDifficulty() {
        add("mctweak:increase_area_difficulty apply_to_player");
        // Takes no numbers; it is saved with the OnPlayerSleep trigger and a zero ratio and delay.
        assertActions("[{name:apply_to_player,trigger:OnPlayerSleep,trigger_ratio:0.0,trigger_delay:0,actionResults:[{name:increaseAreaDifficulty}]}]");
    }

    @Test
    void mistakesAnswerWithTheGamesMessageAndChangeNothing() {
        Launcher game = Game.start(FILE, "[]");
        // Each bad line is typed without the leading slash, and the first answer line must be the
        // game's own lookup or parsing error. The last case is a spawn max of 25, over the
        // argument's limit of 24. Map.of has no fixed iteration order, which is harmless because
        // the cases don't depend on each other.
        Map.of("minecraft:speed 1 apply_to_block minecraft:nope OnBreakBlock 10 100", "Unknown block type 'minecraft:nope'",
                "mctweak:drop_items minecraft:nope apply_to_block minecraft:stone OnBreakBlock 1 2 100", "Unknown item 'minecraft:nope'",
                "mctweak:spawn minecraft:nope apply_to_block_dict ORES OnBreakBlock 1 2 100", "Unknown entity: minecraft:nope",
                "minecraft:nope 1 apply_to_player OnLowHealth 30 100", "Unknown effect: minecraft:nope",
                "mctweak:deny_item_place_in minecraft:ender_pearl minecraft:nope \"No\"", "Unknown dimension 'minecraft:nope'",
                "mctweak:spawn minecraft:vex apply_to_block minecraft:stone OnBreakBlock 1 25 100", "Integer must not be more than 24, found 25")
                .forEach((line, message) -> assertEquals(message, game.command("mctweak addEffect " + line).get(0), line));
        // None of the failures wrote anything, so the file still holds exactly the text it started
        // with.
        assertEquals("[]", Game.read(FILE));

        Launcher off = Game.start("mctweakparadise.toml", "[Json]\n\t\"Json Modification\" = false\n");
        // With Json Modification off in the config, the dispatcher doesn't know addEffect and
        // answers with its unknown-command error.
        assertEquals("Unknown or incomplete command, see below for error", off.command("/mctweak addEffect mctweak:increase_area_difficulty apply_to_player").get(0));
        // The actions file is absent from the game directory afterwards.
        assertFalse(Files.exists(Game.DIR.resolve(FILE)));
    }
}
