/*
 * Registers an opengui command, limited by a requires check with the value 2 on the source, that
 * sends a MessageOpenGUI built with 0 to the calling player.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.mcTweakParadise;
import com.zalretix.mctweakparadise.message.MessageOpenGUI;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class OpenGUICommand {

    public static LiteralArgumentBuilder<CommandSourceStack> register(CommandBuildContext ctx) {
        return Commands.m_82127_("opengui")
                .requires(cs -> cs.m_6761_(2))
                .executes(OpenGUICommand::openGUI);
    }

    private static int openGUI(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // A source with no player gets no message, yet the command still reports 1.
        if (ctx.getSource().m_230896_() != null) {
            mcTweakParadise.sendNonLocal(new MessageOpenGUI(0), ctx.getSource().m_230896_());
        }
        return 1;
    }
}
