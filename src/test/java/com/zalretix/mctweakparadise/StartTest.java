/*
 * Starts a fresh game and checks that the debug command sets the mod's static flag, and that bad
 * command input comes back as the game's own error lines.
 */
package com.zalretix.mctweakparadise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import launcher.Launcher;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startsAndAnswersCommandsWithTheGamesErrors() {
        Launcher game = Game.start();

        assertEquals(List.of("Debug mode enabled"), game.command("/mctweak utils debug true"));
        assertTrue(mcTweakParadise.debug);
        assertEquals(List.of("Unknown effect: minecraft:no_such_effect"), game.command("/mctweak addEffect minecraft:no_such_effect 1"));
        // Works without a leading slash too; the range error adds a second line showing where
        // parsing stopped.
        assertEquals(List.of("Integer must not be more than 255, found 300", "...aft:speed 300<--[HERE]"), game.command("mctweak addEffect minecraft:speed 300"));
    }
}
