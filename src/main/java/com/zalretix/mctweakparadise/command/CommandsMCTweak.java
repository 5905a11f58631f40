/*
 * Builds the mctweak root command from six subcommand builders, gates it with one requires check,
 * registers it with the dispatcher, and then registers a second mctweak literal that redirects to
 * the returned node.
 */
package com.zalretix.mctweakparadise.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class CommandsMCTweak {

    /**
     * The node returned by dispatcher.register is needed as the redirect target, so the second
     * registration must come after it. Four builders take ctx; the two Manage builders take none.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext ctx) {
        // The requires predicate sits on the root literal, so when m_6761_(2) fails, none of the
        // six children can be reached.
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("mctweak")
                .requires(commandSourceStack -> commandSourceStack.m_6761_(2))
                .then(ManageEffectsCommand.register())
                .then(ManageCustomGoalsCommand.register())
                .then(EffectCommand.register(ctx))
                .then(CustomGoalCommand.register(ctx))
                .then(UtilsCommand.register(ctx))
                .then(OpenGUICommand.register(ctx))
                ;

        LiteralCommandNode<CommandSourceStack> node = dispatcher.register(builder);
        dispatcher.register(Commands.m_82127_("mctweak").redirect(node));
    }

}
