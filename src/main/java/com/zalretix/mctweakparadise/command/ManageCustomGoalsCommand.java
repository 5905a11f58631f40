/*
 * Builds the manageAIs command tree and answers each branch either by printing chat lines to the
 * calling player or by removing entries from the applier list that CustomGoalApplierHandler holds.
 * The list and detail views walk that list in order and number each applier by its zero-based
 * position. The detail view also numbers each goal inside an applier as applier-goal, which is the
 * form the remove branch accepts. Removal parses the typed index, deletes through the handler,
 * saves with saveCustomAIs and then redraws a view, so each change is stored before it is shown
 * again.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.ai.CustomGoal;
import com.zalretix.mctweakparadise.ai.CustomGoalApplierHandler;
import com.zalretix.mctweakparadise.ai.CustomGoalsApplier;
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

public class ManageCustomGoalsCommand {

    /**
     * Returns the tree for the caller to attach. A bare manageAIs prints usage, listAll prints the
     * list, and an integer shows one applier. Remove with no further word turns that integer back
     * into a string and deletes the whole applier. Remove followed by a word passes only that word
     * to deleteGoal, so "manageAIs 3 remove 1-0" deletes goal 0 of applier 1 and the 3 serves only
     * to pick the suggestions.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.m_82127_("manageAIs")
                .executes(context -> showUsage(context.getSource()))
                .then(Commands.m_82127_("listAll")
                        .executes(context -> showList(context.getSource())))
                .then(Commands.m_82129_("number", IntegerArgumentType.integer())
                    .suggests((ctx, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(CustomGoalApplierHandler.getCustomGoalNumbers(),suggestionBuilder))
                    .executes(context -> showDetails(context.getSource(),IntegerArgumentType.getInteger(context, "number")))
                    .then(Commands.m_82127_("remove")
                        .executes(context -> deleteGoal(context.getSource(),Integer.toString(IntegerArgumentType.getInteger(context, "number"))))
                        .then(Commands.m_82129_("actionnumber", StringArgumentType.word())
                        .suggests((ctx, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(CustomGoalApplierHandler.getCustomGoalGoalsNumber( IntegerArgumentType.getInteger(ctx,"number")),suggestionBuilder))
                        .executes(context -> deleteGoal(context.getSource(),StringArgumentType.getString(context, "actionnumber"))))));
    }

    /**
     * Sends the usage lines only when the source passes the check and has a player; otherwise
     * nothing is sent, and the result is 1 either way.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && player != null) {
            String playername = player.m_7755_().getString();
            EventHandler.sayToPlayer("§7§nUsage : §r", playername);
            EventHandler.sayToPlayer(" - §bmanageAIs listAll§r : list all", playername);
            EventHandler.sayToPlayer(" - §bmanageAIs <#>§r : show details", playername);
            EventHandler.sayToPlayer(" - §bmanageAIs <#> remove§r : remove number §b<#>§r", playername);
        }
        return 1;
    }

    private static int showList(CommandSourceStack sourceStack)  throws CommandSyntaxException {
        return showList(sourceStack, true);
    }

    /**
     * Sends a chat-clearing message first, then one line per applier prefixed with its position,
     * which is the number the other branches take; with three appliers the lines start 0, 1 and 2.
     * An empty list prints a single notice instead and sends no clear.
     */
    private static int showList(CommandSourceStack sourceStack, boolean showUsage)  throws CommandSyntaxException {
        int i = 0;
        ServerPlayer player = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && player != null) {
            String playername = player.m_7755_().getString();
            if (!CustomGoalApplierHandler.getCustomGoalsAppliers().isEmpty()) {
                mcTweakParadise.sendNonLocal(new MessageClearPlayerChat(false), player);
                for (CustomGoalsApplier cga : CustomGoalApplierHandler.getCustomGoalsAppliers()) {
                    EventHandler.sayToPlayer("§2" + i + "§r : " + cga.toPrintableString(), playername);
                    i++;
                }
            } else {
                EventHandler.sayToPlayer("§cNo Custom AI Registered", playername);
            }
        }
        return 1;
    }

    /**
     * Entry point for the number branch, with the usage footer turned off.
     */
    private static int showDetails(CommandSourceStack sourceStack, int number)  throws CommandSyntaxException {
        return showDetails(sourceStack, number, false);
    }

    /**
     * Scans the whole list with i counting positions and prints only the applier whose position
     * equals number, followed by its goals numbered from zero in j, so applier 2 with two goals
     * prints 2, 2-0 and 2-1. A number that matches no position, including a negative one, leaves
     * only the cleared chat.
     */
    private static int showDetails(CommandSourceStack sourceStack, int number, boolean showUsage)  throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && player != null) {
            String playername = player.m_7755_().getString();
            if (!CustomGoalApplierHandler.getCustomGoalsAppliers().isEmpty()) {
                mcTweakParadise.sendNonLocal(new MessageClearPlayerChat(false), player);
                int i = 0;
                for (CustomGoalsApplier cga : CustomGoalApplierHandler.getCustomGoalsAppliers()) {
                    if (i == number) {
                        int j = 0;
                        EventHandler.sayToPlayer("§2" + i + "§r : " + cga.toPrintableString(), playername);
                        for (CustomGoal customGoal : cga.getGoals()) {
                            EventHandler.sayToPlayer("    §2" + i + "-" + j + "§r : §e" + customGoal.toString(), playername);
                            j++;
                        }
                    }
                    i++;
                }

                // After the loop i equals the list size, so the footer needs both the flag and at
                // least one applier.
                if (i > 0 && showUsage) {
                    EventHandler.sayToPlayer(" ", playername);
                    EventHandler.sayToPlayer("§7§nUsage : §r", playername);
                    EventHandler.sayToPlayer(" - §b/mctweak manageAIs <#> remove <#-#>§r : \n    remove number §b<#-#>§r", playername);
                }
            } else {
                EventHandler.sayToPlayer("§cNo Custom AI Registered", playername);
            }
        }
        return 1;
    }

    // "<applier>-<goal>" removes a single goal, a plain number removes the whole applier
    private static int deleteGoal(CommandSourceStack sourceStack, String number) throws CommandSyntaxException  {
        // A dash marks the applier-goal form: "1-0" splits into "1" and "0", anything after a
        // second dash is ignored, and a part that Utils.isInteger rejects leaves everything
        // unchanged and prints nothing.
        if (number.contains("-")) {
            String[] numbers = number.split("-");
            if (numbers.length >= 2 && Utils.isInteger(numbers[0])) {
                int applierNumber = Integer.parseInt(numbers[0]);
                if (Utils.isInteger(numbers[1])) {
                    int i = Integer.parseInt(numbers[1]);
                    CustomGoalsApplier cga = CustomGoalApplierHandler.getGoal(applierNumber);
                    // When getGoal yields null, nothing is deleted, saved or shown.
                    if (cga != null) {
                        cga.deleteCustomGoal(i);
                        // Removing the last goal also removes its applier, so no applier is left
                        // in the list with zero goals.
                        if (cga.getGoals().isEmpty()) {
                            CustomGoalApplierHandler.deleteGoal(applierNumber);
                        }
                        // One save covers both possible deletions, and the detail view is then
                        // redrawn for the same applier number.
                        CustomGoalApplierHandler.saveCustomAIs();
                        showDetails(sourceStack,applierNumber,false);
                    }
                }
            }
        } else if (Utils.isInteger(number)) {
            int i = Integer.parseInt(number);
            CustomGoalApplierHandler.deleteGoal(i);
            CustomGoalApplierHandler.saveCustomAIs();
            showList(sourceStack, false);
        }
        return 1;
    }
}
