/*
 * Defines the mctweak:slow_health_regen command, which turns a trigger and two percentages into a
 * stored player action. The typed arguments flow from the Brigadier tree into
 * registerSlowHealthRegen. That method wraps them in a PlayerAction carrying one
 * SlowHealthRegenActionResult, hands it to ActionsHandler and saves. The entry lands in the same
 * list that manageEffects prints and removes from.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.command.argument.TriggerArgument;
import com.zalretix.mctweakparadise.core.actionresult.SlowHealthRegenActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.PlayerAction;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.google.common.collect.Lists;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

public class SlowHealthRegenCommand {

    /**
     * Sends the two usage lines only when the source passes the check and has a player; the result
     * is 1 either way.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer serverPlayer = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && serverPlayer != null) {
            String playername =serverPlayer.m_7755_().getString();
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            EventHandler.sayToPlayer("§7 - mctweak:slow_health_regen apply_to_player §btrigger §etrigger_ratio (Health %) §aspeed_ratio (Regen %)", playername);
        }
        return 1;
    }

    /**
     * Only the bare literal and the complete chain trigger, trigger_ratio, speed_ratio execute, so
     * a command cut short after apply_to_player or after a ratio is rejected by Brigadier as
     * incomplete.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register(CommandBuildContext ctx) {
        return Commands.m_82127_("mctweak:slow_health_regen")
                .executes(context -> showUsage(context.getSource()))
                .then(Commands.m_82127_("apply_to_player")
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                .then(Commands.m_82129_("trigger_ratio", DoubleArgumentType.doubleArg(0, 100))
                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("30"), suggestionBuilder))
                                        .then(Commands.m_82129_("speed_ratio", DoubleArgumentType.doubleArg(0, 100))
                                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("10"), suggestionBuilder))
                                                .executes(context -> registerSlowHealthRegen(context.getSource(),
                                                        DoubleArgumentType.getDouble(context, "trigger_ratio"),
                                                        DoubleArgumentType.getDouble(context, "speed_ratio"),
                                                        TriggerArgument.getTrigger(context, "trigger")))))));
    }

    /**
     * trigger_ratio is given to the PlayerAction and speed_ratio to the health regen result, so 30
     * then 10 stores 30 on the action and 10 on the result. The action is saved right after it is
     * added, and no chat feedback is sent on success.
     */
    private static int registerSlowHealthRegen(CommandSourceStack source, double trigger_ratio, double speed_ratio, Trigger trigger) throws CommandSyntaxException {
        ActionsHandler.addAction(new PlayerAction(trigger, trigger_ratio).addActionResult(new SlowHealthRegenActionResult(speed_ratio)));
        ActionsHandler.saveActions();
        return 1;
    }
}
