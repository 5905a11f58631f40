/*
 * Defines the mctweak:explode command, which records an explode action result tied to a trigger
 * and a target: a block, a block dictionary, an entity type, an item or an item dictionary. The
 * brigadier tree built by register parses the target, the trigger, a radius of 1 to 100, a chances
 * value of 0 to 100 and an optional quoted message, and each leaf calls the matching private
 * register method. Those methods wrap the values in an ExplodeActionResult, attach it to a new
 * action and hand that action to ActionsHandler. They then save all actions, so the rule outlives
 * the running game. With no arguments the command only prints its usage.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.command.argument.BlockDictArgument;
import com.zalretix.mctweakparadise.command.argument.ItemDictArgument;
import com.zalretix.mctweakparadise.command.argument.TriggerArgument;
import com.zalretix.mctweakparadise.core.actionresult.ExplodeActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.BlockAction;
import com.zalretix.mctweakparadise.core.actions.BlockDictAction;
import com.zalretix.mctweakparadise.core.actions.EntityAction;
import com.zalretix.mctweakparadise.core.actions.ItemAction;
import com.zalretix.mctweakparadise.core.actions.ItemDictAction;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.dict.BlockDict;
import com.zalretix.mctweakparadise.dict.ItemDict;
import com.zalretix.mctweakparadise.events.EventHandler;
import com.google.common.collect.Lists;
import com.mojang.brigadier.arguments.BoolArgumentType;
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
 * Holds only static members, so it keeps no state between calls; the registered rules live in
 * ActionsHandler.
 */
public class ExplodeCommand {

    /**
     * Prints three usage lines through EventHandler.sayToPlayer. It speaks only when m_230897_
     * holds and the source has a player, so a console source gets no output but still succeeds.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();
        if (sourceStack.m_230897_() && player != null) {
            // The player is addressed by display name because sayToPlayer takes a name string, not
            // the player object.
            String playername = player.m_7755_().getString();
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            // The § sequences are Minecraft formatting codes: each colors the argument name after
            // it, and §r resets the style so later text is plain.
            EventHandler.sayToPlayer("mctweak:explode apply_to_block/entity §btarget §etrigger §aradius §dchances §6[\"message\"]", playername);
            EventHandler.sayToPlayer("mctweak:explode apply_to_item §btarget §etrigger §aradius §dchances §bshowTooltip §6[\"message\"]", playername);
        }
        // Returns 1 whether or not anything was printed, so the command never reports failure
        // here.
        return 1;
    }

    /**
     * Builds the command tree and returns it unregistered, so the caller must add it to a
     * dispatcher. ctx is passed only to the block state and item argument types, which need it to
     * parse their input.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register(final CommandBuildContext ctx) {
        // Each branch has the same shape: target, trigger, radius (suggested 3), chances
        // (suggested 100), then an optional quoted message (suggested as an empty pair of quotes).
        // The block, dict and entity branches can execute right after chances. The two item
        // branches can only execute after a boolean tooltipVisible, so "apply_to_item stick
        // trigger 3 100" alone does not parse. Argument names must match their getters exactly:
        // the entity argument is named entity2, and the item dictionary branch names its
        // dictionary argument item. Message leaves repeat the call with one extra argument, so a
        // change to a branch has to be made in both its executes calls.
        return Commands.m_82127_("mctweak:explode")
                .executes(context -> showUsage(context.getSource()))
                .then(Commands.m_82127_("apply_to_block")
                    .then(Commands.m_82129_("block", BlockStateArgument.m_234650_(ctx))
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                            .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 100))
                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("3"), suggestionBuilder))
                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                    .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))
                                    .executes(context -> registerBlockAction(
                                        context.getSource(),
                                        BlockStateArgument.m_116123_(context, "block").m_114669_().m_60734_(),
                                        IntegerArgumentType.getInteger(context, "radius"),
                                        DoubleArgumentType.getDouble(context, "chances"),
                                        TriggerArgument.getTrigger(context, "trigger")
                                    ))
                                    .then(Commands.m_82129_("message", StringArgumentType.string()) // The Message
                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                        .executes(context -> registerBlockAction(
                                            context.getSource(),
                                            BlockStateArgument.m_116123_(context, "block").m_114669_().m_60734_(),
                                            IntegerArgumentType.getInteger(context, "radius"),
                                            DoubleArgumentType.getDouble(context, "chances"),
                                            TriggerArgument.getTrigger(context, "trigger"),
                                            StringArgumentType.getString(context, "message")
                                        ))
                                    )
                                )
                            )
                        )
                    )
                )
                .then(Commands.m_82127_("apply_to_block_dict")
                    .then(Commands.m_82129_("dict", BlockDictArgument.blockDicts())
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                            .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 100))
                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("3"), suggestionBuilder))
                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                    .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))
                                    .executes(context -> registerBlockDictsAction(
                                        context.getSource(),
                                        BlockDictArgument.getBlockDict(context, "dict"),
                                        IntegerArgumentType.getInteger(context, "radius"),
                                        DoubleArgumentType.getDouble(context, "chances"),
                                        TriggerArgument.getTrigger(context, "trigger")
                                    ))
                                    .then(Commands.m_82129_("message", StringArgumentType.string()) // The Message
                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                        .executes(context -> registerBlockDictsAction(
                                            context.getSource(),
                                            BlockDictArgument.getBlockDict(context, "dict"),
                                            IntegerArgumentType.getInteger(context, "radius"),
                                            DoubleArgumentType.getDouble(context, "chances"),
                                            TriggerArgument.getTrigger(context, "trigger"),
                                            StringArgumentType.getString(context, "message")
                                        ))
                                    )
                                )
                            )
                        )
                    )
                )
                .then(Commands.m_82127_("apply_to_entity")
                    .then(Commands.m_82129_("entity2", EntitySummonArgument.m_93335_())
                        .suggests(SuggestionProviders.f_121645_)
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                            .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 100))
                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("3"), suggestionBuilder))
                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                    .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))
                                    .executes(context -> registerEntityAction(
                                        context.getSource(),
                                        EntitySummonArgument.m_93338_(context, "entity2"),
                                        IntegerArgumentType.getInteger(context, "radius"),
                                        DoubleArgumentType.getDouble(context, "chances"),
                                        TriggerArgument.getTrigger(context, "trigger")
                                    ))
                                    .then(Commands.m_82129_("message", StringArgumentType.string()) // The Message
                                        .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                        .executes(context -> registerEntityAction(
                                            context.getSource(),
                                            EntitySummonArgument.m_93338_(context, "entity2"),
                                            IntegerArgumentType.getInteger(context, "radius"),
                                            DoubleArgumentType.getDouble(context, "chances"),
                                            TriggerArgument.getTrigger(context, "trigger"),
                                            StringArgumentType.getString(context, "message")
                                        ))
                                    )
                                )
                            )
                        )
                    )
                )
                .then(Commands.m_82127_("apply_to_item")
                    .then(Commands.m_82129_("item", ItemArgument.m_235279_(ctx))
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                            .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 100))
                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("3"), suggestionBuilder))
                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                    .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))
                                    .then(Commands.m_82129_("tooltipVisible", BoolArgumentType.bool())
                                        .executes(context -> registerItemAction(
                                            context.getSource(),
                                            ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                            IntegerArgumentType.getInteger(context, "radius"),
                                            DoubleArgumentType.getDouble(context, "chances"),
                                            TriggerArgument.getTrigger(context, "trigger"),
                                            BoolArgumentType.getBool(context, "tooltipVisible")
                                        ))
                                        .then(Commands.m_82129_("message", StringArgumentType.string()) // The Message
                                            .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                            .executes(context -> registerItemAction(
                                                context.getSource(),
                                                ItemArgument.m_120963_(context, "item").m_120980_(1, false),
                                                IntegerArgumentType.getInteger(context, "radius"),
                                                DoubleArgumentType.getDouble(context, "chances"),
                                                TriggerArgument.getTrigger(context, "trigger"),
                                                BoolArgumentType.getBool(context, "tooltipVisible"),
                                                StringArgumentType.getString(context, "message")
                                            ))
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
                .then(Commands.m_82127_("apply_to_item_dict")
                    .then(Commands.m_82129_("item", ItemDictArgument.itemDicts())
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                            .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 100))
                                .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("3"), suggestionBuilder))
                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                    .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionBuilder))
                                    .then(Commands.m_82129_("tooltipVisible", BoolArgumentType.bool())
                                        .executes(context -> registerItemDictAction(
                                            context.getSource(),
                                            ItemDictArgument.getItemDict(context, "item"),
                                            IntegerArgumentType.getInteger(context, "radius"),
                                            DoubleArgumentType.getDouble(context, "chances"),
                                            TriggerArgument.getTrigger(context, "trigger"),
                                            BoolArgumentType.getBool(context, "tooltipVisible")
                                        ))
                                        .then(Commands.m_82129_("message", StringArgumentType.string()) // The Message
                                            .suggests((context, suggestionBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionBuilder))
                                            .executes(context -> registerItemDictAction(
                                                context.getSource(),
                                                ItemDictArgument.getItemDict(context, "item"),
                                                IntegerArgumentType.getInteger(context, "radius"),
                                                DoubleArgumentType.getDouble(context, "chances"),
                                                TriggerArgument.getTrigger(context, "trigger"),
                                                BoolArgumentType.getBool(context, "tooltipVisible"),
                                                StringArgumentType.getString(context, "message")
                                            ))
                                        )
                                    )
                                )
                            )
                        )
                    )
                );
    }

    /**
     * Registers a rule for one Block and saves it. The command parses a block state and reduces it
     * to the Block passed here, so the state itself is not stored.
     */
    private static int registerBlockAction(CommandSourceStack sourceStack, Block block, int radius, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        String msg = "";
        // The tree passes either no message or exactly one, so the array holds zero or one
        // entries. With one entry, join returns it unchanged ("boom" gives "boom"); with none, msg
        // stays the empty string.
        if (message.length > 0) {
            msg = String.join(" ", message);
        }

        // The action carries one ExplodeActionResult with the tooltip flag fixed to false, since
        // only the item variants take that argument. The add comes before the save so the saved
        // set includes the new action.
        ActionsHandler.addAction(
                new BlockAction(block, trigger)
                        .addActionResult(
                                new ExplodeActionResult(chances, radius, false)
                                        .setMessage(msg)
                        )
        );

        // Save the registered actions
        ActionsHandler.saveActions();

        // 1 is the success value brigadier reports once both the add and the save have returned;
        // an exception from either propagates instead.
        return 1;
    }

    /**
     * Same flow as the block variant, but the target is an ItemStack and the tooltip flag comes
     * from the command's tooltipVisible argument instead of being false.
     */
    private static int registerItemAction(CommandSourceStack sourceStack, ItemStack item, int radius, double chances, Trigger trigger, boolean showTooltip, String... message) throws CommandSyntaxException {
        String msg = "";
        // Zero or one message entries, joined as in the block variant; an absent message becomes
        // the empty string.
        if (message.length > 0) {
            msg = String.join(" ", message);
        }

        // chances and radius pass through unchanged, already limited by the parser to 0–100 and
        // 1–100.
        ActionsHandler.addAction(
                new ItemAction(item, trigger)
                        .addActionResult(
                                new ExplodeActionResult(chances, radius, showTooltip)
                                        .setMessage(msg)
                        )
        );

        // Save the registered actions
        ActionsHandler.saveActions();

        // Success value returned after the add and the save.
        return 1;
    }

    /**
     * Registers a rule for an entity type given by its id. The command supplies the id as a
     * ResourceLocation taken from the entity2 argument.
     */
    private static int registerEntityAction(CommandSourceStack sourceStack, ResourceLocation entity, int radius, double chances, Trigger trigger, String... message) throws CommandSyntaxException {

        // '{id:"..."}' entity NBT data used to resolve the entity type
        CompoundTag compoundTag = new CompoundTag();
        // The tag holds only the id, so minecraft:zombie gives {id:"minecraft:zombie"}.
        compoundTag.m_128359_("id", entity.toString());

        // Message handling matches the other variants: zero or one entries, empty when absent.
        String msg = "";
        if (message.length > 0) {
            msg = String.join(" ", message);
        }

        // If get() throws, neither addAction nor saveActions runs, so no rule is added or saved
        // for that input.
        ActionsHandler.addAction(
                new EntityAction(EntityType.m_20637_(compoundTag).get(), trigger)
                        .addActionResult(
                                new ExplodeActionResult(chances, radius, false)
                                        .setMessage(msg)
                        )
        );

        // Save the registered actions
        ActionsHandler.saveActions();

        // Success value once the action is added and saved.
        return 1;
    }

    /**
     * Registers one rule for a whole block dictionary, as parsed by BlockDictArgument from the
     * dict argument. The tooltip flag is false as in the block variant.
     */
    private static int registerBlockDictsAction(CommandSourceStack sourceStack, BlockDict blockDicts, int radius, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        String msg = "";
        // Zero or one message entries; the empty string when none was typed.
        if (message.length > 0) {
            msg = String.join(" ", message);
        }

        // A single BlockDictAction stands for the whole dictionary; the dictionary is not expanded
        // into one action per block here.
        ActionsHandler.addAction(
                new BlockDictAction(blockDicts, trigger)
                        .addActionResult(
                                new ExplodeActionResult(chances, radius, false)
                                        .setMessage(msg)
                        )
        );

        // Save the registered actions
        ActionsHandler.saveActions();

        // Success value after the add and the save.
        return 1;
    }

    /**
     * Item dictionary variant. Its dictionary arrives through the argument named item, and the
     * tooltip flag comes from tooltipVisible as in the single item variant.
     */
    private static int registerItemDictAction(CommandSourceStack sourceStack, ItemDict itemDicts, int radius, double chances, Trigger trigger, boolean showTooltip, String... message) throws CommandSyntaxException {
        String msg = "";
        // Zero or one message entries; the empty string when none was typed.
        if (message.length > 0) {
            msg = String.join(" ", message);
        }

        // One ItemDictAction holds the dictionary and a single result built from the parsed
        // radius, chances and tooltip flag.
        ActionsHandler.addAction(
                new ItemDictAction(itemDicts, trigger)
                        .addActionResult(
                                new ExplodeActionResult(chances, radius, showTooltip)
                                        .setMessage(msg)
                        )
        );

        // Save the registered actions
        ActionsHandler.saveActions();

        // Success value after the add and the save.
        return 1;
    }
}
