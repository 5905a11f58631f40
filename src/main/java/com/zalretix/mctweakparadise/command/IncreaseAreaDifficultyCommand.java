/*
 * Registers the command mctweak:increase_area_difficulty. Its bare form prints usage to the
 * calling player. Its apply_to_player form adds a player action bound to the sleep trigger,
 * carrying an area-difficulty result, and saves the action list through ActionsHandler.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.core.actionresult.IncreaseAreaDifficultyActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.PlayerAction;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class IncreaseAreaDifficultyCommand {

    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer serverPlayer = sourceStack.m_230896_();
        // Usage goes to chat only when a player runs the command; from a console nothing is
        // printed, yet 1 is still returned.
        if (sourceStack.m_230897_() && serverPlayer != null) {
            String playername = serverPlayer.m_7755_().getString();
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            EventHandler.sayToPlayer("§7 - mctweak:increase_area_difficulty apply_to_player §b(Sleeping increases the area difficulty)", playername);
        }
        return 1;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> register(CommandBuildContext ctx) {
        // Brigadier runs the outer executes for the bare literal and the inner one only when
        // apply_to_player follows it.
        return Commands.m_82127_("mctweak:increase_area_difficulty")
                .executes(context -> showUsage(context.getSource()))
                .then(Commands.m_82127_("apply_to_player")
                        .executes(context -> registerIncreaseAreaDifficulty(context.getSource())));
    }

    private static int registerIncreaseAreaDifficulty(CommandSourceStack source) throws CommandSyntaxException {
        // The action is added and then saved in the same run, so it is written out without any
        // later step.
        ActionsHandler.addAction(new PlayerAction(Trigger.ON_PLAYER_SLEEP, 0).addActionResult(new IncreaseAreaDifficultyActionResult()));
        ActionsHandler.saveActions();
        return 1;
    }
}
