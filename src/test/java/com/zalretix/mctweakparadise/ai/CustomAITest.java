/*
 * Tests the custom AI feature against a running game: the JSON file the mod keeps, the addCustomAI
 * and manageAIs commands, reload, and the goals that mobs receive. Each test seeds the file
 * through Game.start and drives the game with commands or direct calls on the server's level. It
 * then compares the replies and the file's parsed JSON. The helpers build the exact JSON shape
 * expected in the file.
 */
package com.zalretix.mctweakparadise.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import com.zalretix.mctweakparadise.Game;
import com.zalretix.mctweakparadise.ai.goal.BreakBlockGoal;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CustomAITest {
    /**
     * File name relative to Game.DIR, used both to seed the file and to read it back.
     */
    private static final String FILE = "mctweakparadise_customAI.json";

    /**
     * One entry of the top-level array, built from the mob id with minecraft: prefixed and its
     * goal objects. applier("zombie") with no goals gives
     * {"AITarget":"minecraft:zombie","CustomAIs":[]}.
     */
    private static String applier(String mob, String... goals) {
        return "{\"AITarget\":\"minecraft:" + mob + "\",\"CustomAIs\":[" + String.join(",", goals) + "]}";
    }

    /**
     * A BreakBlockAI goal. The block is stored under a block.minecraft. key, and each parameter
     * sits in a one-entry list of objects.
     */
    private static String goal(String block, double speed, int range) {
        return "{\"AI\":\"BreakBlockAI\",\"parameters\":{\"blocks\":[{\"block\":\"block.minecraft." + block
                + "\"}],\"doubles\":[{\"speedModifier\":" + speed + "}],\"integers\":[{\"searchRange\":" + range + "}]}}";
    }

    /**
     * Compares parsed JSON trees, so spacing in the saved file does not matter, but entry order
     * does.
     */
    private static void assertFile(String... appliers) {
        assertEquals(JsonParser.parseString("[" + String.join(",", appliers) + "]"), JsonParser.parseString(Game.read(FILE)));
    }

    private static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    @Test
    void addCustomAISavesWithABackupAndJoinsOrUpdatesGoalsOfTheSameMob() {
        String old = "[" + applier("skeleton", goal("stone", 1.0, 8)) + "]";
        // Seeds one skeleton applier; adding a zombie goal must produce no reply lines and append
        // a new applier.
        Launcher game = Game.start(FILE, old);
        assertEquals(List.of(), game.command("/mctweak addCustomAI minecraft:zombie BreakBlockAI minecraft:torch 1.5 16"));
        assertFile(applier("skeleton", goal("stone", 1.0, 8)), applier("zombie", goal("torch", 1.5, 16)));
        // Backups are named with eight digits, a dash and six digits. After sorting by name, the
        // last one must hold the seeded text exactly.
        File[] backups = Game.DIR.toFile().listFiles((dir, name) -> name.matches("mctweakparadise_customAI_\\d{8}-\\d{6}\\.json"));
        Arrays.sort(backups);
        assertEquals(old, Game.read(backups[backups.length - 1].getName()));

        // Adding torch again replaces the zombie's torch entry in place with 2.0 and 4, while
        // stone and dirt are new blocks and are appended in call order.
        game.command("/mctweak addCustomAI minecraft:zombie BreakBlockAI minecraft:stone 1.0 8");
        game.command("/mctweak addCustomAI minecraft:zombie BreakBlockAI minecraft:torch 2.0 4");
        game.command("/mctweak addCustomAI minecraft:zombie BreakBlockAI minecraft:dirt 1.0 8");
        assertFile(applier("skeleton", goal("stone", 1.0, 8)), applier("zombie", goal("torch", 2.0, 4), goal("stone", 1.0, 8), goal("dirt", 1.0, 8)));
    }

    @Test
    void manageAIsListsShowsAndRemovesAppliersAndGoals() {
        Launcher game = Game.start(FILE, "[" + applier("zombie", goal("torch", 1.5, 16), goal("stone", 1.0, 8)) + ","
                + applier("skeleton", goal("torch", 1.0, 4)) + "]");
        // With no further argument, manageAIs prints its usage.
        assertEquals(List.of("§7§nUsage : §r", " - §bmanageAIs listAll§r : list all", " - §bmanageAIs <#>§r : show details",
                " - §bmanageAIs <#> remove§r : remove number §b<#>§r"), game.command("/mctweak manageAIs"));
        assertEquals(List.of("§20§r : §bZombie§r §52 Custom AI(s)", "§21§r : §bSkeleton§r §51 Custom AI(s)"),
                game.command("/mctweak manageAIs listAll"));
        // Goals are numbered applier-goal, so 0-1 is the zombie's second goal, stone.
        assertEquals(List.of("§20§r : §bZombie§r §52 Custom AI(s)", "    §20-0§r : §eBreakBlockAI §aTorch",
                "    §20-1§r : §eBreakBlockAI §aStone"), game.command("/mctweak manageAIs 0"));

        // Removing a goal replies with the applier's remaining list and rewrites the file.
        assertEquals(List.of("§20§r : §bZombie§r §51 Custom AI(s)", "    §20-0§r : §eBreakBlockAI §aTorch"),
                game.command("/mctweak manageAIs 0 remove 0-1"));
        assertFile(applier("zombie", goal("torch", 1.5, 16)), applier("skeleton", goal("torch", 1.0, 4)));
        // Removing a whole applier by its index; the reply lists what remains.
        assertEquals(List.of("§20§r : §bZombie§r §51 Custom AI(s)"), game.command("/mctweak manageAIs 1 remove"));
        assertFile(applier("zombie", goal("torch", 1.5, 16)));
        // Removing the only goal of the only applier drops the applier too, leaving an empty array
        // and the no-AI message.
        assertEquals(List.of("§cNo Custom AI Registered"), game.command("/mctweak manageAIs 0 remove 0-0"));
        assertFile();
    }

    @Test
    void theFileIsReadAtStartAndOnReload() {
        // The applier for the unknown mob nope is dropped on load, which moves creeper to index 0.
        Launcher game = Game.start(FILE, "[" + applier("nope", goal("glass", 2.0, 5)) + "," + applier("creeper", goal("glass", 2.0, 5)) + "]");
        assertEquals(List.of("§20§r : §bCreeper§r §51 Custom AI(s)", "    §20-0§r : §eBreakBlockAI §aGlass"),
                game.command("/mctweak manageAIs 0"));

        // A file written behind the game's back is picked up only after the reload command.
        Game.write(FILE, "[" + applier("spider", goal("tnt", 1.0, 8)) + "]");
        game.command("/mctweak utils reload");
        assertEquals(List.of("§20§r : §bSpider§r §51 Custom AI(s)", "    §20-0§r : §eBreakBlockAI §aTNT"),
                game.command("/mctweak manageAIs 0"));
    }

    @Test
    void aJoiningZombieGetsTheGoalAndASkeletonDoesNot() {
        Launcher game = Game.start(FILE, "[" + applier("zombie", goal("torch", 1.5, 16)) + "]");
        // Mobs are created and added on the server's level, and the test then checks their goal
        // lists.
        Level level = game.server.m_129880_(Level.f_46428_);
        Mob zombie = EntityType.f_20501_.m_20615_(level);
        Mob skeleton = EntityType.f_20524_.m_20615_(level);
        level.m_7967_(zombie);
        level.m_7967_(skeleton);

        // The zombie must have exactly one goal, a BreakBlockGoal carrying the saved speed 1.5;
        // the skeleton's list must be empty.
        assertEquals(1, zombie.f_21345_.getGoals().size());
        BreakBlockGoal goal = (BreakBlockGoal) zombie.f_21345_.getGoals().get(0);
        assertEquals(1.5, goal.f_25599_);
        assertEquals(List.of(), skeleton.f_21345_.getGoals());
    }

    @Test
    void anOldZombieWithoutTargetBreaksTheTorchAndHoldsIt() {
        Launcher game = Game.start(FILE, "[" + applier("zombie", goal("torch", 1.5, 16)) + "]");
        Level level = game.server.m_129880_(Level.f_46428_);
        // The torch stands about 5.1 blocks horizontally from the zombie at (0.5, 64, 0.5), well
        // inside the search range of 16.
        BlockPos torch = new BlockPos(5, 64, 3);
        level.m_46597_(torch, block("minecraft:torch").m_49966_(), 3);
        Mob zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(0.5, 64, 0.5);
        level.m_7967_(zombie);

        // Goals are ticked by hand. The target is the player only at tick 200 and null otherwise,
        // and the torch must still stand through tick 200 and be air at tick 201.
        for (int tick = 1; tick <= 201; tick++) {
            zombie.setTarget(tick == 200 ? game.player : null);
            zombie.tick();
            zombie.f_21345_.tickGoals();
            assertEquals(tick > 200, level.m_8055_(torch).m_60795_(), "air at tick " + tick);
        }
        // Afterwards the zombie must be holding the torch's item.
        assertEquals(block("minecraft:torch").m_5456_(), zombie.m_21205_().m_41720_());
    }

    @Test
    void addCustomAIRefusesUnknownIdsAndNonMobs() {
        // Unknown ids and an entity that is not a mob both get an unknown-entity reply. The file
        // text must stay exactly as seeded, and the listing must still show one applier.
        String file = "[" + applier("zombie", goal("torch", 1.5, 16)) + "]";
        Launcher game = Game.start(FILE, file);
        assertEquals(List.of("Unknown entity: minecraft:nope"),
                game.command("/mctweak addCustomAI minecraft:nope BreakBlockAI minecraft:torch 1.5 16"));
        assertEquals(List.of("Unknown entity: minecraft:item"),
                game.command("/mctweak addCustomAI minecraft:item BreakBlockAI minecraft:torch 1.5 16"));
        assertEquals(file, Game.read(FILE));
        assertEquals(List.of("§20§r : §bZombie§r §51 Custom AI(s)"), game.command("/mctweak manageAIs listAll"));
    }
}
