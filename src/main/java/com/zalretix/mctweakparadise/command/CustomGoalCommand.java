/*
 * Builds the addCustomAI command tree. Typed alone, it prints usage to the calling player. After
 * an entity argument and a customAI word, whose suggestions come from
 * CustomGoalApplierHandler.getCustomGoalHandlersName, the rest of the tree comes from
 * BreakBlockGoal.getCommand.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.ai.CustomGoalApplierHandler;
import com.zalretix.mctweakparadise.ai.goal.BreakBlockGoal;
import com.zalretix.mctweakparadise.command.argument.MobArgument;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

public class CustomGoalCommand {

    /**
     * Sends the usage lines only when m_230897_ is true and the source has a player. It returns 1
     * in every case, so Brigadier counts the run as one success.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer serverPlayer = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && serverPlayer != null) {
            String playername = serverPlayer.m_7755_().getString();
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            EventHandler.sayToPlayer("§7 - addCustomAI §bentity §etrigger §atarget §dparameters", playername);
        }
        return 1;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> register(CommandBuildContext ctx) {
        // The customAI node has no executor of its own here. The name "entity" passed to
        // BreakBlockGoal.getCommand is the name under which this tree registers the entity
        // argument, so the subtree can read that argument back.
        return Commands.m_82127_("addCustomAI")
                .executes(context -> showUsage(context.getSource()))
                .then(Commands.m_82129_("entity", MobArgument.id())
                        .then(Commands.m_82129_("customAI", StringArgumentType.word())
                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(CustomGoalApplierHandler.getCustomGoalHandlersName(), suggestionBuilder))
                                .then(BreakBlockGoal.getCommand(ctx, "entity"))
                        )
                );
    }
}
