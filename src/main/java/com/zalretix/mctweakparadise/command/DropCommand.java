/*
 * Registers mctweak:drop_items, which turns typed arguments into a stored drop rule. The arguments
 * are an item, then one of three target branches (a single block, a block dict or an entity type),
 * a trigger, a min and max count, a chance from 0 to 100 and an optional quoted message. Every
 * branch ends in two executors, one per message case, and both call the register method for that
 * target kind. Each register method joins the message, wraps a DropActionResult in a BlockAction,
 * BlockDictAction or EntityAction, adds it to ActionsHandler and saves all actions. With no
 * arguments, the command prints usage.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.command.argument.BlockDictArgument;
import com.zalretix.mctweakparadise.command.argument.TriggerArgument;
import com.zalretix.mctweakparadise.core.actionresult.DropActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.BlockAction;
import com.zalretix.mctweakparadise.core.actions.BlockDictAction;
import com.zalretix.mctweakparadise.core.actions.EntityAction;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.dict.BlockDict;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.google.common.collect.Lists;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Keeps no state of its own. Each executed command creates a new action and leaves it with
 * ActionsHandler.
 */
public class DropCommand {

    /**
     * Prints the usage hint. It is reached only from the bare mctweak:drop_items literal, the one
     * executor that needs no arguments.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer serverPlayer = sourceStack.m_230896_();
        // Both checks must pass before any text is sent. A source without a player, or one for
        // which m_230897_ is false, gets no output.
        if (sourceStack.m_230897_() && serverPlayer != null) {
            String playername = serverPlayer.m_7755_().getString();
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            // The § sequences are Minecraft formatting codes: the prefix is gray and each argument
            // name gets its own colour, with the message in brackets after the numbers.
            EventHandler.sayToPlayer("§7mctweak:drop_items §bitem §7apply_to_block/entity §etarget §atrigger §dmin §6max §bchances §e[\"message\"]", playername);
        }
        // Brigadier reads the 1 as one successful run, even when no usage text was sent.
        return 1;
    }

    /**
     * Each argument node only parses. The executors read values back by node name ("item",
     * "block", "dict", "entity", "trigger", "min", "max", "chances", "message"), so renaming a
     * node means updating the getters in both executors of its branch. m_120980_ turns the item
     * into an ItemStack inside each executor, so every run builds its own stack.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register(CommandBuildContext ctx) {
        // After their target, the three branches share one shape: trigger, then min and max (each
        // an integer of at least 0, suggesting 1), then chances (a double from 0 to 100,
        // suggesting 100). One executor sits on chances and another on message, so the message is
        // optional here. For example, stopping after min 1, max 3, chances 50 calls the register
        // method with no message, which stores a DropActionResult built from 1, 3 and 50 with an
        // empty message. For blocks, only the Block behind the parsed state is kept.
        return Commands.m_82127_("mctweak:drop_items")
                .executes(context -> showUsage(context.getSource()))
                .then(Commands.m_82129_("item", ItemArgument.m_235279_(ctx))
                        .then(Commands.m_82127_("apply_to_block")
                                .then(Commands.m_82129_("block", BlockStateArgument.m_234650_(ctx))
                                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                                .then(Commands.m_82129_("min", IntegerArgumentType.integer(0))
                                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), suggestionBuilder))
                                                        .then(Commands.m_82129_("max", IntegerArgumentType.integer(0))
                                                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), suggestionBuilder))
                                                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))
                                                                        .executes(context ->

                                                                                registerBlockAction(
                                                                                        context.getSource(),
                                                                                        ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                                                                        BlockStateArgument.m_116123_(context, "block").m_114669_().m_60734_(),
                                                                                        IntegerArgumentType.getInteger(context, "min"),
                                                                                        IntegerArgumentType.getInteger(context, "max"),
                                                                                        DoubleArgumentType.getDouble(context, "chances"),
                                                                                        TriggerArgument.getTrigger(context, "trigger")
                                                                                )
                                                                        )
                                                                        .then(Commands.m_82129_("message", StringArgumentType.string())
                                                                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                                                                .executes(context ->

                                                                                        registerBlockAction(
                                                                                                context.getSource(),
                                                                                                ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                                                                                BlockStateArgument.m_116123_(context, "block").m_114669_().m_60734_(),
                                                                                                IntegerArgumentType.getInteger(context, "min"),
                                                                                                IntegerArgumentType.getInteger(context, "max"),
                                                                                                DoubleArgumentType.getDouble(context, "chances"),
                                                                                                TriggerArgument.getTrigger(context, "trigger"),
                                                                                                StringArgumentType.getString(context, "message")
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                        .then(Commands.m_82127_("apply_to_block_dict")
                                .then(Commands.m_82129_("dict", BlockDictArgument.blockDicts())
                                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                                .then(Commands.m_82129_("min", IntegerArgumentType.integer(0))
                                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), suggestionBuilder))
                                                        .then(Commands.m_82129_("max", IntegerArgumentType.integer(0))
                                                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), suggestionBuilder))
                                                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))
                                                                        .executes(context ->

                                                                                registerBlockDictsAction(
                                                                                        context.getSource(),
                                                                                        ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                                                                        BlockDictArgument.getBlockDict(context, "dict"),
                                                                                        IntegerArgumentType.getInteger(context, "min"),
                                                                                        IntegerArgumentType.getInteger(context, "max"),
                                                                                        DoubleArgumentType.getDouble(context, "chances"),
                                                                                        TriggerArgument.getTrigger(context, "trigger")
                                                                                )
                                                                        )
                                                                        .then(Commands.m_82129_("message", StringArgumentType.string())
                                                                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                                                                .executes(context ->

                                                                                        registerBlockDictsAction(
                                                                                                context.getSource(),
                                                                                                ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                                                                                BlockDictArgument.getBlockDict(context, "dict"),
                                                                                                IntegerArgumentType.getInteger(context, "min"),
                                                                                                IntegerArgumentType.getInteger(context, "max"),
                                                                                                DoubleArgumentType.getDouble(context, "chances"),
                                                                                                TriggerArgument.getTrigger(context, "trigger"),
                                                                                                StringArgumentType.getString(context, "message")
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                        .then(Commands.m_82127_("apply_to_entity")
                                .then(Commands.m_82129_("entity", EntitySummonArgument.m_93335_())
                                        .suggests(SuggestionProviders.f_121645_)
                                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                                .then(Commands.m_82129_("min", IntegerArgumentType.integer(0))
                                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), suggestionBuilder))
                                                        .then(Commands.m_82129_("max", IntegerArgumentType.integer(0))
                                                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), suggestionBuilder))
                                                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))
                                                                        .executes(context ->

                                                                                registerEntityAction(
                                                                                        context.getSource(),
                                                                                        ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                                                                        EntitySummonArgument.m_93338_(context, "entity"),
                                                                                        IntegerArgumentType.getInteger(context, "min"),
                                                                                        IntegerArgumentType.getInteger(context, "max"),
                                                                                        DoubleArgumentType.getDouble(context, "chances"),
                                                                                        TriggerArgument.getTrigger(context, "trigger")
                                                                                )
                                                                        )
                                                                        .then(Commands.m_82129_("message", StringArgumentType.string())
                                                                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                                                                .executes(context ->

                                                                                        registerEntityAction(
                                                                                                context.getSource(),
                                                                                                ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                                                                                EntitySummonArgument.m_93338_(context, "entity"),
                                                                                                IntegerArgumentType.getInteger(context, "min"),
                                                                                                IntegerArgumentType.getInteger(context, "max"),
                                                                                                DoubleArgumentType.getDouble(context, "chances"),
                                                                                                TriggerArgument.getTrigger(context, "trigger"),
                                                                                                StringArgumentType.getString(context, "message")
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                );

    }

    /**
     * Creates one BlockAction for the target Block and trigger, holding a single DropActionResult.
     * Item, min, max and chances reach DropActionResult exactly as parsed.
     */
    private static int registerBlockAction(CommandSourceStack sourceStack, ItemStack item, Block target, int min, int max, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        String msg = "";
        // message is empty when the executor on the chances node calls in, and holds one string
        // when the message node does. String.join of one element returns it unchanged, so "Lucky!"
        // stays "Lucky!" and a typed "" still gives an empty msg.
        if (message.length > 0) {
            msg = String.join(" ", message);
        }
        // setMessage runs on the DropActionResult before it is attached. The value addActionResult
        // returns goes straight to ActionsHandler.addAction, so the action is registered already
        // carrying its drop result.
        ActionsHandler.addAction(new BlockAction(target, trigger).addActionResult(new DropActionResult(item, min, max, chances).setMessage(msg)));

        // A save follows every single addition, so each successful run of the command leads to one
        // call to saveActions.
        ActionsHandler.saveActions();
        // Brigadier treats the returned 1 as one successful execution.
        return 1;
    }

    /**
     * Handles the entity branch: the ResourceLocation from EntitySummonArgument becomes an
     * EntityType, which together with the trigger keys a new EntityAction carrying one
     * DropActionResult.
     */
    private static int registerEntityAction(CommandSourceStack sourceStack, ItemStack item, ResourceLocation entity, int min, int max, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        // Resolve the entity type from its id through an NBT tag
        CompoundTag compoundTag = new CompoundTag();
        // ResourceLocation.toString gives the namespace:path form, for example minecraft:zombie,
        // and that string is what the tag stores under id.
        compoundTag.m_128359_("id", entity.toString());

        String msg = "";
        // Follows the same message rule as registerBlockAction: no message element leaves msg
        // empty, and one element is used as is.
        if (message.length > 0) {
            msg = String.join(" ", message);
        }
        // get() is taken directly on what EntityType.m_20637_ returns for the tag. The resulting
        // type and the trigger key the action, and the drop result is built from the parsed values
        // just as for blocks.
        ActionsHandler.addAction(new EntityAction(EntityType.m_20637_(compoundTag).get(), trigger).addActionResult(new DropActionResult(item, min, max, chances).setMessage(msg)));

        // Persists right after the entity action is added, as the block variant does.
        ActionsHandler.saveActions();
        return 1;
    }

    /**
     * Handles apply_to_block_dict: the target is a BlockDict from BlockDictArgument, not a single
     * Block. One BlockDictAction with one DropActionResult is stored for the dict as a whole, not
     * one action per block.
     */
    private static int registerBlockDictsAction(CommandSourceStack sourceStack, ItemStack item, BlockDict target, int min, int max, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        String msg = "";
        // An absent message leaves msg empty, and a single message element comes back from the
        // join unchanged.
        if (message.length > 0) {
            msg = String.join(" ", message);
        }
        // Uses the same chain as the other handlers: the message is set on the DropActionResult,
        // the result is attached to the BlockDictAction, and that action is handed to
        // ActionsHandler.addAction.
        ActionsHandler.addAction(new BlockDictAction(target, trigger).addActionResult(new DropActionResult(item, min, max, chances).setMessage(msg)));
        // Saves straight after the addition, as the block and entity handlers do.
        ActionsHandler.saveActions();
        // Returns 1, the success count Brigadier reports for the command.
        return 1;
    }

}
