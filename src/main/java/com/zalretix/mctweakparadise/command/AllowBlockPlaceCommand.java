/*
 * Defines the mctweak:allow_block_place_only_in command, which stores a rule tying one block to
 * one dimension under the ON_PLACE_BLOCK trigger. The bare literal only prints usage text to the
 * calling player. The full form parses a block, a dimension and a message, then hands them to
 * registerBlockAction. That method wraps the values in a BlockAction that carries an
 * AllowBlockPlaceActionResult, adds it through ActionsHandler and saves at once. The class keeps
 * no state of its own, and every change goes through the static ActionsHandler calls.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.core.actionresult.AllowBlockPlaceActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.BlockAction;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.google.common.collect.Lists;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;

public class AllowBlockPlaceCommand {

    /**
     * Prints a header and one usage line, and reports success in every case.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();


        // Both checks must pass before anything is printed; when m_230897_() fails or no player
        // comes back, the method still returns 1 with no output.
        if (sourceStack.m_230897_() && player != null)
        {
            // The same name string is passed with each of the two lines sent below.
            String playername = player.m_7755_().getString();
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            EventHandler.sayToPlayer("§7mctweak:allow_block_place_only_in §btarget §adimension §d[\"message\"]", playername);
        }

        return 1;
    }

    /**
     * Builds the tree but does not register it, so the caller decides where it is attached. Only
     * the root and the message node carry executes, so the message must be typed. Stopping after
     * the dimension leaves nothing to run.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register(final CommandBuildContext ctx) {
        return Commands.m_82127_("mctweak:allow_block_place_only_in")
                .executes((context -> showUsage(context.getSource())))
                .then(Commands.m_82129_("block", BlockStateArgument.m_234650_(ctx)) // block name
                        .then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()) // dimension name
                                .then(Commands.m_82129_("message", StringArgumentType.string()) // The Message
                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                        .executes(context -> registerBlockAction(
                                                context.getSource(),
                                                BlockStateArgument.m_116123_(context, "block").m_114669_().m_60734_(),
                                                DimensionArgument.m_88808_(context, "dimension"),
                                                StringArgumentType.getString(context, "message")
                                        ))
                                )
                        )
                );
    }

    /**
     * The tree always passes exactly one message string, so the join returns it unchanged: "Not
     * here" stays "Not here". An empty array would leave msg as "".
     */
    private static int registerBlockAction(CommandSourceStack sourceStack, Block block, ServerLevel serverLevel, String... message) throws CommandSyntaxException {

        String msg = "";
        if (message.length > 0) {
            msg = String.join(" ", message);
        }

        // Only a Block reaches the action, not a full block state. The dimension is stored as
        // whatever m_46472_().m_135782_() yields for the chosen level, not as the level itself.
        ActionsHandler.addAction(
                new BlockAction(block, Trigger.ON_PLACE_BLOCK)
                        .addActionResult(
                                new AllowBlockPlaceActionResult(serverLevel.m_46472_().m_135782_())
                                        .setMessage(msg)
                        )
        );

        // Save the registered actions
        ActionsHandler.saveActions();

        // The value 1 is the success count Brigadier reports for this run.
        return 1;
    }

}
