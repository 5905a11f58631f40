/*
 * Defines the mctweak:allow_item_place_only_in command, which stores a rule tying one item to one
 * dimension under the ON_PLACE_ITEM trigger. The bare literal prints usage text to the calling
 * player. The full form parses an item, a dimension and a message and passes them to
 * registerItemAction. That method builds an ItemAction carrying an AllowItemPlaceActionResult,
 * adds it through ActionsHandler and saves right after. Nothing is held in this class between
 * calls.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.core.actionresult.AllowItemPlaceActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.ItemAction;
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
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class AllowItemPlaceCommand {

    /**
     * Prints a header and one usage line, and returns 1 whether or not anything was printed.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();


        // Output appears only when m_230897_() holds and a player object was returned. Otherwise
        // the method silently succeeds.
        if (sourceStack.m_230897_() && player != null)
        {
            String playername = player.m_7755_().getString();
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            EventHandler.sayToPlayer("§7mctweak:allow_item_place_only_in §btarget §adimension §d[\"message\"]", playername);
        }

        return 1;
    }

    /**
     * Returns an unattached builder. The ctx argument is needed only to build the item argument
     * type.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register(final CommandBuildContext ctx) {
        // Executes exists only at the root and on the message node, so the item, dimension and
        // message arguments must all be given. The "\"\"" suggestion offers an empty quoted string
        // as a quick blank message.
        return Commands.m_82127_("mctweak:allow_item_place_only_in")
                .executes((context -> showUsage(context.getSource())))
                .then(Commands.m_82129_("item", ItemArgument.m_235279_(ctx)) // item name
                        .then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()) // dimension name
                                .then(Commands.m_82129_("message", StringArgumentType.string()) // The Message
                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                        .executes(context -> registerItemAction(
                                                context.getSource(),
                                                ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                                DimensionArgument.m_88808_(context, "dimension"),
                                                StringArgumentType.getString(context, "message")
                                        ))
                                )
                        )
                );
    }

    /**
     * The item arrives as an ItemStack built from the parsed item with the arguments 1 and false.
     * The single message string survives the join as is, e.g. "Wrong world" stays "Wrong world".
     */
    private static int registerItemAction(CommandSourceStack sourceStack, ItemStack item, ServerLevel serverLevel, String... message) throws CommandSyntaxException {

        String msg = "";
        if (message.length > 0) {
            msg = String.join(" ", message);
        }

        // The action is keyed on that ItemStack. The dimension is stored as the value of
        // m_46472_().m_135782_() on the selected level.
        ActionsHandler.addAction(
                new ItemAction(item, Trigger.ON_PLACE_ITEM)
                        .addActionResult(
                                new AllowItemPlaceActionResult(serverLevel.m_46472_().m_135782_())
                                        .setMessage(msg)
                        )
        );

        // Save the registered actions
        ActionsHandler.saveActions();

        // Brigadier treats the returned 1 as one successful execution.
        return 1;
    }

}
