/*
 * Builds the manageEffects command tree and answers each branch either by printing chat lines to
 * the calling player or by removing entries from the action list that ActionsHandler holds. The
 * list and detail views count only actions whose isValid returns true, and each such action gets
 * the next number. Within an action, results are numbered as action-result, which is the form the
 * remove branch accepts. Removal parses the typed index, deletes through ActionsHandler and saves
 * with saveActions; the plain-number form also reprints the list.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.core.actionresult.IActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.IAction;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.zalretix.mctweakparadise.helper.Utils;
import com.zalretix.mctweakparadise.mcTweakParadise;
import com.zalretix.mctweakparadise.message.MessageClearPlayerChat;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

public class ManageEffectsCommand {

    /**
     * Same layout as the goals command: a bare literal prints usage, listAll lists, an integer
     * shows details, and remove deletes. The optional word after remove replaces the integer
     * entirely, so "manageEffects 4 remove 0-1" removes result 1 of action 0, while the 4 only
     * feeds the suggestions.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.m_82127_("manageEffects")
                .executes(context -> showUsage(context.getSource()))
                .then(Commands.m_82127_("listAll")
                        .executes(context -> showList(context.getSource())))
                .then(Commands.m_82129_("number", IntegerArgumentType.integer())
                    .suggests((ctx, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(ActionsHandler.getActionsNumbers(),suggestionBuilder))
                    .executes(context -> showDetails(context.getSource(),IntegerArgumentType.getInteger(context, "number")))
                    .then(Commands.m_82127_("remove")
                        .executes(context -> deleteAction(context.getSource(),Integer.toString(IntegerArgumentType.getInteger(context, "number"))))
                        .then(Commands.m_82129_("actionnumber", StringArgumentType.word())
                        .suggests((ctx, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(ActionsHandler.getActionsResultsNumbers( IntegerArgumentType.getInteger(ctx,"number")),suggestionBuilder))
                        .executes(context -> deleteAction(context.getSource(),StringArgumentType.getString(context, "actionnumber"))))));
    }

    /**
     * Sends the usage lines only when the source passes the check and has a player, and returns 1
     * in every case.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && player != null) {
            String playername = player.m_7755_().getString();
            EventHandler.sayToPlayer("§7§nUsage : §r", playername);
            EventHandler.sayToPlayer(" - §bmanageEffects listAll§r : list all", playername);
            EventHandler.sayToPlayer(" - §bmanageEffects <#>§r : show details", playername);
            EventHandler.sayToPlayer(" - §bmanageEffects <#> remove§r : remove number §b<#>§r", playername);
        }
        return 1;
    }

    private static int showList(CommandSourceStack sourceStack)  throws CommandSyntaxException {
        return showList(sourceStack, true);
    }

    /**
     * Only valid actions get a line and a number, so with actions A valid, B invalid and C valid
     * the lines read 0 for A and 1 for C. The clear is sent whenever the list is non-empty, so a
     * list holding only invalid actions leaves the chat blank with no notice.
     */
    private static int showList(CommandSourceStack sourceStack, boolean showUsage)  throws CommandSyntaxException {
        int i = 0;
        ServerPlayer player = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && player != null) {
            String playername = player.m_7755_().getString();
            if (!ActionsHandler.getActions().isEmpty()) {
                mcTweakParadise.sendNonLocal(new MessageClearPlayerChat(false), player);
                for (IAction action : ActionsHandler.getActions()) {
                    if (action.isValid()) {
                        EventHandler.sayToPlayer("§2" + i + "§r : " + action.toPrintableString(), playername);
                        i++;
                    }
                }
            } else {
                EventHandler.sayToPlayer("§cNo Custom Effect Registered", playername);
            }
        }
        return 1;
    }

    private static int showDetails(CommandSourceStack sourceStack, int number)  throws CommandSyntaxException {
        return showDetails(sourceStack, number, false);
    }

    /**
     * Uses the same valid-only counting as showList, so the number typed here matches what the
     * list printed. The matching action is printed with its results numbered from zero, for
     * example 1, 1-0 and 1-1. Any other number prints nothing after the clear.
     */
    private static int showDetails(CommandSourceStack sourceStack, int number, boolean showUsage)  throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && player != null) {
            String playername = player.m_7755_().getString();
            if (!ActionsHandler.getActions().isEmpty()) {
                mcTweakParadise.sendNonLocal(new MessageClearPlayerChat(false), player);
                int i = 0;
                for (IAction action : ActionsHandler.getActions()) {

                    if (action.isValid()) {
                        if (i == number) {
                            int j = 0;
                            EventHandler.sayToPlayer("§2" + i + "§r : " + action.toPrintableString(), playername);
                            for (IActionResult actionResult : action.getActionResults()) {
                                EventHandler.sayToPlayer("    §2" + i + "-" + j + "§r : " + actionResult.toString(), playername);
                                j++;
                            }
                        }
                        i++;
                    }
                }

                // Here i ends as the count of valid actions, not the list size, so the footer
                // needs at least one valid action and the flag.
                if (i > 0 && showUsage) {
                    EventHandler.sayToPlayer(" ", playername);
                    EventHandler.sayToPlayer("§7§nUsage : §r", playername);
                    EventHandler.sayToPlayer(" - §b/mctweak manageEffects <#> remove <#-#>§r : \n    remove number §b<#-#>§r", playername);
                }
            } else {
                EventHandler.sayToPlayer("§cNo Custom Effect Registered", playername);
            }
        }
        return 1;
    }

    // "<action>-<result>" removes a single result, a plain number removes the whole action
    private static int deleteAction(CommandSourceStack sourceStack, String number) throws CommandSyntaxException  {
        // For "0-1" the split gives "0" and "1"; extra dash parts are ignored, and any part
        // Utils.isInteger rejects makes the call do nothing.
        if (number.contains("-")) {
            String[] numbers = number.split("-");
            if (numbers.length >= 2 && Utils.isInteger(numbers[0])) {
                int actionNumber = Integer.parseInt(numbers[0]);
                if (Utils.isInteger(numbers[1])) {
                    int i = Integer.parseInt(numbers[1]);
                    // The number goes straight to getAction. When the result is null, nothing is
                    // deleted or saved.
                    IAction action = ActionsHandler.getAction(actionNumber);
                    if (action != null) {
                        action.deleteActionResult(i);
                        // Removing the last result also removes the action, so no action is kept
                        // with zero results.
                        if (action.getActionResults().isEmpty()) {
                            ActionsHandler.deleteAction(actionNumber);
                        }
                        // In this form nothing is reprinted after saving; the player must list
                        // again to see the change.
                        ActionsHandler.saveActions();
                    }
                }
            }
        } else if (Utils.isInteger(number)) {
            int i = Integer.parseInt(number);
            ActionsHandler.deleteAction(i);
            ActionsHandler.saveActions();
            showList(sourceStack, false);
        }
        return 1;
    }
}
