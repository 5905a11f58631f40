/*
 * Checks listing, detail view and removal in the manageEffects command over actions saved by
 * addEffect. It also checks the backup written when the actions file is saved, and how the file is
 * read back at start and on reload. startWith gives a game whose actions file starts as an empty
 * array and feeds it addEffect lines; add does the same for a game already running. File contents
 * are checked through assertActions and the entry prefixes from AddEffectCommandTest.
 */
package com.zalretix.mctweakparadise.command;

import static com.zalretix.mctweakparadise.command.AddEffectCommandTest.FILE;
import static com.zalretix.mctweakparadise.command.AddEffectCommandTest.STONE;
import static com.zalretix.mctweakparadise.command.AddEffectCommandTest.ZOMBIE;
import static com.zalretix.mctweakparadise.command.AddEffectCommandTest.assertActions;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.zalretix.mctweakparadise.Game;
import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class ManageEffectsCommandTest {
    /**
     * Commands here are typed without the leading slash.
     */
    static final String LIST = "mctweak manageEffects listAll";

    static Launcher startWith(String... addEffects) {
        return add(Game.start(FILE, "[]"), addEffects);
    }

    /**
     * Answers are discarded, so a line that fails shows up only in later assertions.
     */
    static Launcher add(Launcher game, String... addEffects) {
        for (String line : addEffects) {
            game.command("mctweak addEffect " + line);
        }
        return game;
    }

    @Test
    void listsShowsAndRemoves() {
        Launcher game = startWith();
        // With no argument the command answers with its usage lines.
        assertEquals(List.of("§7§nUsage : §r", " - §bmanageEffects listAll§r : list all", " - §bmanageEffects <#>§r : show details",
                " - §bmanageEffects <#> remove§r : remove number §b<#>§r"), game.command("mctweak manageEffects"));
        assertEquals(List.of("§cNo Custom Effect Registered"), game.command(LIST));
        add(game, "minecraft:speed 1 apply_to_block minecraft:stone OnBreakBlock 10 100 \"Fast!\"",
                "mctweak:burn apply_to_block minecraft:stone OnBreakBlock 5 100", "mctweak:burn apply_to_entity minecraft:zombie OnEntityDeath 4 100",
                "mctweak:increase_area_difficulty apply_to_player");
        // The two stone lines share trigger and target, so they form one entry with 2 actions.
        // Entries are numbered from 0 in the order they were first added.
        String stone = "§20§r : §bOnBreakBlock§r §5Stone§r 2 action(s)";
        List<String> listed = List.of(stone, "§21§r : §bOnEntityDeath§r §5Zombie§r 1 action(s)", "§22§r : §bOnPlayerSleep§r §5Player§r 1 action(s)");
        // Printing the usage puts lines in chat, which the listing must then clear.
        game.command("mctweak manageEffects");
        assertEquals(listed, game.command(LIST));
        // MessageClearPlayerChat cleared the client's chat (the usage lines) before the list
        assertEquals(listed, Minecraft.m_91087_().f_91065_.m_93076_().messages().stream().map(Component::getString).toList());
        // Details show the entry line, then each result numbered entry-result: 0-0 for the speed
        // effect and 0-1 for the burn.
        assertEquals(List.of(stone, "    §20-0§r : §eeffect §2Speed§r duration : 10 - chances : 100.0 - amplifier : 1",
                "    §20-1§r : §eburn§r duration : 5 - chances : 100.0"), game.command("mctweak manageEffects 0"));

        // Removing by result number drops only that result and answers nothing; the stone entry
        // then keeps only its burn.
        assertEquals(List.of(), game.command("mctweak manageEffects 0 remove 0-0"));
        String burnStone = STONE + "{name:burn,chances:100.0,duration:5,showTooltip:false}]}";
        String sleep = "{name:apply_to_player,trigger:OnPlayerSleep,trigger_ratio:0.0,trigger_delay:0,actionResults:[{name:increaseAreaDifficulty}]}";
        assertActions("[" + burnStone + "," + ZOMBIE + "{name:burn,chances:100.0,duration:4,showTooltip:false}]}," + sleep + "]");
        // Removing without a result number drops all of entry 1, the zombie, and answers with the
        // renumbered list, in which the sleep entry moves from 2 to 1.
        assertEquals(List.of("§20§r : §bOnBreakBlock§r §5Stone§r 1 action(s)", "§21§r : §bOnPlayerSleep§r §5Player§r 1 action(s)"),
                game.command("mctweak manageEffects 1 remove"));
        assertActions("[" + burnStone + "," + sleep + "]");
        // removing the last result of an action removes the action
        assertEquals(List.of(), game.command("mctweak manageEffects 0 remove 0-0"));
        assertActions("[" + sleep + "]");
    }

    @Test
    void savingBacksUpThePreviousFileOnlyWithJsonBackupOn() throws IOException {
        Launcher game = startWith("mctweak:increase_area_difficulty apply_to_player");
        String first = Game.read(FILE);
        game.command("mctweak addEffect mctweak:burn apply_to_block minecraft:stone OnBreakBlock 5 100");
        // The second save copies the file as it stood before, so one backup holds exactly the text
        // read after the first save.
        Map<String, String> backups = backups();
        assertTrue(backups.containsValue(first));
        // Backup names put an eight-digit and a six-digit group, joined by a dash, between the
        // base name and .json.
        assertTrue(backups.keySet().stream().allMatch(name -> name.matches("mctweakparadise_actions_\\d{8}-\\d{6}\\.json")));

        // A new game with Json Backup off and the actions file reset to an empty array; after its
        // save, no backup file may be found in the directory.
        Game.start("mctweakparadise.toml", "[Json]\n\t\"Json Backup\" = false\n", FILE, "[]")
                .command("mctweak addEffect mctweak:increase_area_difficulty apply_to_player");
        assertEquals(Map.of(), backups());
    }

    /**
     * Maps each backup file name in the game directory to its contents; try-with-resources closes
     * the stream from Files.list.
     */
    private static Map<String, String> backups() throws IOException {
        try (Stream<Path> files = Files.list(Game.DIR)) {
            return files.map(p -> p.getFileName().toString()).filter(name -> name.startsWith("mctweakparadise_actions_"))
                    .collect(Collectors.toMap(name -> name, Game::read));
        }
    }

    @Test
    void actionsAreReadBackAtStartAndOnReload() {
        // Stone gets four results, plus a player entry and an item entry whose id carries NBT with
        // a quoted name containing a space. The listing after the restart shows whether all of
        // them are read back.
        Launcher game = startWith("minecraft:speed 1 apply_to_block minecraft:stone OnBreakBlock 10 100 \"Fast!\"",
                "mctweak:explode apply_to_block minecraft:stone OnBreakBlock 3 5", "mctweak:spawn minecraft:silverfish apply_to_block minecraft:stone OnBreakBlock 1 2 100",
                "mctweak:drop_items minecraft:emerald apply_to_block minecraft:stone OnBreakBlock 1 3 50",
                "mctweak:spawn minecraft:vex apply_to_player OnLowHealth 30 10 1 1 100",
                "mctweak:burn apply_to_item minecraft:blaze_rod{display:{Name:'\"x y\"'}} InInventory 100 true");
        List<String> listed = game.command(LIST);
        List<String> stone = game.command("mctweak manageEffects 0");
        // The list, the stone details and the saved text are captured before everything is
        // removed.
        String saved = Game.read(FILE);
        // Entry 0 is removed once per listed line, because each removal renumbers the remaining
        // entries from 0.
        for (int i = 0; i < listed.size(); i++) {
            game.command("mctweak manageEffects 0 remove");
        }
        assertEquals(List.of("§cNo Custom Effect Registered"), game.command(LIST));
        // The captured text is written back; Launcher.start alone leaves that file in place, so
        // the list and details are rebuilt from it.
        Game.write(FILE, saved);
        game = Launcher.start();
        assertEquals(listed, game.command(LIST));
        assertEquals(stone, game.command("mctweak manageEffects 0"));

        // entries naming what is not registered are skipped (as are results that can't be read), the others are read
        String burn = "'actionResults':[{'name':'burn','chances':100.0,'duration':5}";
        // Of the six entries, the listing keeps four. The Minecraft:Stone target with a capital
        // letter and the unknown minecraft:nope entity are dropped, and both ALL_HOSTILES entries
        // stay. The dirt entry keeps its burn but loses the spawn naming minecraft:zombi, leaving
        // 1 action, and the player entry keeps both regen results. Single quotes are turned into
        // double quotes before the text is written.
        Game.write(FILE, ("[{'name':'apply_to_block','target':'Minecraft:Stone','trigger':'OnBreakBlock'," + burn + "]},\n"
                + "{'name':'apply_to_entity','target':'minecraft:nope','trigger':'OnEntityDeath'," + burn + "]},\n"
                + "{'name':'apply_to_entity','targets':'ALL_HOSTILES','trigger':'OnEntitySpawn','actionResults':[{'name':'followAreaDifficulty'}]},\n"
                + "{'name':'apply_to_entity','targets':'ALL_HOSTILES','trigger':'OnEntityDeath'," + burn + "]},\n"
                + "{'name':'apply_to_block','target':'minecraft:dirt','trigger':'OnBreakBlock'," + burn + ",{'name':'spawn','entitytype':'minecraft:zombi'}]},\n"
                + "{'name':'apply_to_player','trigger':'OnLowHealth','trigger_ratio':30.0,'trigger_delay':10,'actionResults':["
                + "{'name':'slowHealthRegen','regenSpeedRatio':10.0},{'name':'slowFoodRegen','regenSpeedRatio':10.0}]}]").replace('\'', '"'));
        // reload reads the file again inside the running game.
        game.command("mctweak utils reload");
        assertEquals(List.of("§20§r : §bOnEntitySpawn§r §5ALL_HOSTILES§r 1 action(s)", "§21§r : §bOnEntityDeath§r §5ALL_HOSTILES§r 1 action(s)",
                "§22§r : §bOnBreakBlock§r §5Dirt§r 1 action(s)", "§23§r : §bOnLowHealth§r §5Player§r 2 action(s)"), game.command(LIST));
    }
}
