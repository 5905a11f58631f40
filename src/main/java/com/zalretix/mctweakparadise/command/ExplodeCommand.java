package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.command.argument.BlockDictArgument;
import com.zalretix.mctweakparadise.command.argument.ItemDictArgument;
import com.zalretix.mctweakparadise.command.argument.TriggerArgument;
import com.zalretix.mctweakparadise.core.actionresult.ExplodeActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.BlockAction;
import com.zalretix.mctweakparadise.core.actions.BlockDictAction;
import com.zalretix.mctweakparadise.core.actions.EntityAction;
import com.zalretix.mctweakparadise.core.actions.IAction;
import com.zalretix.mctweakparadise.core.actions.ItemAction;
import com.zalretix.mctweakparadise.core.actions.ItemDictAction;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.google.common.collect.Lists;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntitySummonArgument;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

public class ExplodeCommand {

    private interface ActionFactory {
        IAction create(CommandContext<CommandSourceStack> context) throws CommandSyntaxException;
    }

    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && player != null) {
            String playername = player.m_7755_().getString();
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            EventHandler.sayToPlayer("mctweak:explode apply_to_block/entity §btarget §etrigger §aradius §dchances §6[\"message\"]", playername);
            EventHandler.sayToPlayer("mctweak:explode apply_to_item §btarget §etrigger §aradius §dchances §bshowTooltip §6[\"message\"]", playername);
        }
        return 1;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> register(final CommandBuildContext ctx) {
        return Commands.m_82127_("mctweak:explode")
                .executes(context -> showUsage(context.getSource()))
                .then(Commands.m_82127_("apply_to_block")
                        .then(Commands.m_82129_("block", BlockStateArgument.m_234650_(ctx))
                                .then(radiusAndChances(false, context -> new BlockAction(BlockStateArgument.m_116123_(context, "block").m_114669_().m_60734_(), TriggerArgument.getTrigger(context, "trigger"))))))
                .then(Commands.m_82127_("apply_to_block_dict")
                        .then(Commands.m_82129_("dict", BlockDictArgument.blockDicts())
                                .then(radiusAndChances(false, context -> new BlockDictAction(BlockDictArgument.getBlockDict(context, "dict"), TriggerArgument.getTrigger(context, "trigger"))))))
                .then(Commands.m_82127_("apply_to_entity")
                        .then(Commands.m_82129_("entity2", EntitySummonArgument.m_93335_())
                                .suggests(SuggestionProviders.f_121645_)
                                .then(radiusAndChances(false, context -> {
                                    // '{id:"..."}' entity NBT data used to resolve the entity type
                                    CompoundTag compoundTag = new CompoundTag();
                                    compoundTag.m_128359_("id", EntitySummonArgument.m_93338_(context, "entity2").toString());
                                    return new EntityAction(EntityType.m_20637_(compoundTag).get(), TriggerArgument.getTrigger(context, "trigger"));
                                }))))
                .then(Commands.m_82127_("apply_to_item")
                        .then(Commands.m_82129_("item", ItemArgument.m_235279_(ctx))
                                .then(radiusAndChances(true, context -> new ItemAction(ItemArgument.m_120963_(context, "item").m_120980_(1, false), TriggerArgument.getTrigger(context, "trigger"))))))
                .then(Commands.m_82127_("apply_to_item_dict")
                        .then(Commands.m_82129_("item", ItemDictArgument.itemDicts())
                                .then(radiusAndChances(true, context -> new ItemDictAction(ItemDictArgument.getItemDict(context, "item"), TriggerArgument.getTrigger(context, "trigger"))))));
    }

    // <trigger> <radius> <chances> [tooltipVisible] ["message"]
    private static RequiredArgumentBuilder<CommandSourceStack, ?> radiusAndChances(boolean withTooltip, ActionFactory factory) {
        RequiredArgumentBuilder<CommandSourceStack, ?> last = withTooltip ? Commands.m_82129_("tooltipVisible", BoolArgumentType.bool()) : Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100));
        last.executes(context -> registerAction(context, factory, withTooltip))
                .then(Commands.m_82129_("message", StringArgumentType.string()) // The Message
                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                        .executes(context -> registerAction(context, factory, withTooltip, StringArgumentType.getString(context, "message"))));
        RequiredArgumentBuilder<CommandSourceStack, ?> chances = withTooltip ? Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100)).then(last) : last;
        return Commands.m_82129_("trigger", TriggerArgument.triggers())
                .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 100))
                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("3"), suggestionBuilder))
                        .then(chances.suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))));
    }

    private static int registerAction(CommandContext<CommandSourceStack> context, ActionFactory factory, boolean withTooltip, String... message) throws CommandSyntaxException {
        String msg = "";
        if (message.length > 0) {
            msg = String.join(" ", message);
        }

        boolean showTooltip = withTooltip && BoolArgumentType.getBool(context, "tooltipVisible");
        ActionsHandler.addAction(
                factory.create(context)
                        .addActionResult(
                                new ExplodeActionResult(DoubleArgumentType.getDouble(context, "chances"), IntegerArgumentType.getInteger(context, "radius"), showTooltip)
                                        .setMessage(msg)
                        )
        );

        // Save the registered actions
        ActionsHandler.saveActions();

        return 1;
    }
}
