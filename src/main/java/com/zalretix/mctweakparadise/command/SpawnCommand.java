/*
 * Registers the mctweak:spawn command and turns each completed command into a stored spawn rule.
 * The command has four branches: a block state, a block dictionary, a target entity type, or the
 * player. Each branch collects a trigger, min, max, chances and an optional message before it
 * executes. Each executes callback calls one of four private helpers. Each helper turns the entity
 * id into an EntityType and wraps it with the numbers in a SpawnActionResult. It attaches that
 * result to a matching action, hands the action to ActionsHandler.addAction, then calls
 * saveActions. Running the bare command only prints usage text to the issuing player.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.command.argument.BlockDictArgument;
import com.zalretix.mctweakparadise.command.argument.TriggerArgument;
import com.zalretix.mctweakparadise.core.actionresult.SpawnActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.BlockAction;
import com.zalretix.mctweakparadise.core.actions.BlockDictAction;
import com.zalretix.mctweakparadise.core.actions.EntityAction;
import com.zalretix.mctweakparadise.core.actions.PlayerAction;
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
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;

/**
 * Holds only static members; register builds the tree, and the private methods are reached only
 * from its executes callbacks.
 */
public class SpawnCommand {
    /**
     * Sends the usage lines to the issuing player through EventHandler.sayToPlayer, addressed by
     * the player's name string. When the source test fails or player is null, nothing is sent, yet
     * 1 is still returned so Brigadier counts the bare command as a success.
     */
    private static int showUsage(final CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();
        // player may be null, so it is checked together with the source test before the name is
        // read.
        if (sourceStack.m_230897_() && player != null) {
            String playername = player.m_7755_().getString();
            // The section-sign sequences are chat formatting codes that style the text. The two
            // syntax lines below mirror the block/entity branches and the apply_to_player branch.
            EventHandler.sayToPlayer("\u00a7nUsage : \u00a7r", playername);
            EventHandler.sayToPlayer("\u00a77spawn \u00a7bentity \u00a77apply_to_block/entity \u00a7etarget \u00a7atrigger \u00a7dmin \u00a76max \u00a7bchances \u00a7e[\"message\"]", playername);
            EventHandler.sayToPlayer("\u00a77spawn \u00a7bentity \u00a77apply_to_player \u00a7etrigger \u00a7atrigger_ratio (Health/Food %) \u00a7dtrigger_delay (seconds between spawns) \u00a76min \u00a7bmax \u00a7echances \u00a7a[\"message\"]", playername);
        }
        return 1;
    }

    /**
     * Each branch ends at chances with an executes, and below it an optional message node with its
     * own executes, so the message may be left out. Both callbacks call the same helper, the
     * second passing the message as the varargs tail. The upper bound for min and max comes from
     * EventHandler.getRuleAsInteger, with 24 as its second argument. It is read once while the
     * tree is built, so a later change to that rule does not move the bound until register runs
     * again.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register(CommandBuildContext ctx) {
        // Every argument node name is the key its executes lambdas read back, so renaming a node
        // string means renaming each matching lookup. Suggestions are only hints: "1" for min and
        // max, "100" for chances, "20" and "10" for trigger_ratio and trigger_delay, and an empty
        // quoted string for message. StringArgumentType.string() needs quotes around any message
        // that contains spaces.
        return Commands.m_82127_("mctweak:spawn")
            .executes((commandContext) -> showUsage(commandContext.getSource()))
            .then(Commands.m_82129_("entity", EntitySummonArgument.m_93335_()).suggests(SuggestionProviders.f_121645_)
                .then(Commands.m_82127_("apply_to_block")
                    .then(Commands.m_82129_("block", BlockStateArgument.m_234650_(ctx))
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                            .then(Commands.m_82129_("min", IntegerArgumentType.integer(1, EventHandler.getRuleAsInteger(GameRules.f_46149_, 24))).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), builder))
                                .then(Commands.m_82129_("max", IntegerArgumentType.integer(1, EventHandler.getRuleAsInteger(GameRules.f_46149_, 24))).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), builder))
                                    .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100)).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), builder))
                                        .executes(context -> registerBlockAction(context.getSource(), EntitySummonArgument.m_93338_(context,"entity"), BlockStateArgument.m_116123_(context, "block").m_114669_().m_60734_(), IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max"), DoubleArgumentType.getDouble(context, "chances"), TriggerArgument.getTrigger(context, "trigger")))
                                        .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), builder))
                                            .executes(context -> registerBlockAction(context.getSource(), EntitySummonArgument.m_93338_(context,"entity"), BlockStateArgument.m_116123_(context, "block").m_114669_().m_60734_(), IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max"), DoubleArgumentType.getDouble(context, "chances"), TriggerArgument.getTrigger(context, "trigger"), StringArgumentType.getString(context, "message"))))))))))
                .then(Commands.m_82127_("apply_to_block_dict")
                    .then(Commands.m_82129_("dict", BlockDictArgument.blockDicts())
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                            .then(Commands.m_82129_("min", IntegerArgumentType.integer(1, EventHandler.getRuleAsInteger(GameRules.f_46149_, 24))).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), builder))
                                .then(Commands.m_82129_("max", IntegerArgumentType.integer(1, EventHandler.getRuleAsInteger(GameRules.f_46149_, 24))).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), builder))
                                    .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100)).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), builder))
                                        .executes(context -> registerBlockDictsAction(context.getSource(), EntitySummonArgument.m_93338_(context,"entity"),  BlockDictArgument.getBlockDict(context, "dict"), IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max"), DoubleArgumentType.getDouble(context, "chances"), TriggerArgument.getTrigger(context, "trigger")))
                                        .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), builder))
                                            .executes(context -> registerBlockDictsAction(context.getSource(), EntitySummonArgument.m_93338_(context,"entity"),  BlockDictArgument.getBlockDict(context, "dict"), IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max"), DoubleArgumentType.getDouble(context, "chances"), TriggerArgument.getTrigger(context, "trigger"), StringArgumentType.getString(context, "message"))))))))))
                .then(Commands.m_82127_("apply_to_entity")
                    .then(Commands.m_82129_("target_entity", EntitySummonArgument.m_93335_()).suggests(SuggestionProviders.f_121645_)
                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                            .then(Commands.m_82129_("min", IntegerArgumentType.integer(1, EventHandler.getRuleAsInteger(GameRules.f_46149_, 24))).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), builder))
                                .then(Commands.m_82129_("max", IntegerArgumentType.integer(1, EventHandler.getRuleAsInteger(GameRules.f_46149_, 24))).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), builder))
                                    .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100)).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), builder))
                                        .executes(context -> registerEntityAction(context.getSource(), EntitySummonArgument.m_93338_(context,"entity"), EntitySummonArgument.m_93338_(context,"target_entity"), IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max"), DoubleArgumentType.getDouble(context, "chances"), TriggerArgument.getTrigger(context, "trigger")))
                                        .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), builder))
                                            .executes(context -> registerEntityAction(context.getSource(), EntitySummonArgument.m_93338_(context,"entity"), EntitySummonArgument.m_93338_(context,"target_entity"), IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max"), DoubleArgumentType.getDouble(context, "chances"), TriggerArgument.getTrigger(context, "trigger"), StringArgumentType.getString(context, "message"))))))))))
                .then(Commands.m_82127_("apply_to_player")
                    .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                        .then(Commands.m_82129_("trigger_ratio", DoubleArgumentType.doubleArg(0, 100)).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("20"), builder))
                            .then(Commands.m_82129_("trigger_delay", IntegerArgumentType.integer(1)).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("10"), builder))
                                .then(Commands.m_82129_("min", IntegerArgumentType.integer(1, EventHandler.getRuleAsInteger(GameRules.f_46149_, 24))).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), builder))
                                    .then(Commands.m_82129_("max", IntegerArgumentType.integer(1, EventHandler.getRuleAsInteger(GameRules.f_46149_, 24))).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1"), builder))
                                        .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100)).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), builder))
                                            .executes(context -> registerPlayerAction(context.getSource(), EntitySummonArgument.m_93338_(context,"entity"), DoubleArgumentType.getDouble(context, "trigger_ratio"), IntegerArgumentType.getInteger(context, "trigger_delay"), IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max"), DoubleArgumentType.getDouble(context, "chances"), TriggerArgument.getTrigger(context, "trigger")))
                                            .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((suggestionContext, builder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), builder))
                                                .executes(context -> registerPlayerAction(context.getSource(), EntitySummonArgument.m_93338_(context,"entity"), DoubleArgumentType.getDouble(context, "trigger_ratio"), IntegerArgumentType.getInteger(context, "trigger_delay"), IntegerArgumentType.getInteger(context, "min"), IntegerArgumentType.getInteger(context, "max"), DoubleArgumentType.getDouble(context, "chances"), TriggerArgument.getTrigger(context, "trigger"), StringArgumentType.getString(context, "message"))))))))))));
    }


    /**
     * Resolves the entity id to an EntityType and wraps it with min, max and chances in a
     * SpawnActionResult attached to a BlockAction keyed by the block and trigger. For example,
     * entity minecraft:zombie with min 1, max 3 and chances 50 stores one BlockAction holding one
     * SpawnActionResult with those three numbers.
     */
    private static int registerBlockAction(CommandSourceStack sourceStack, ResourceLocation entity, Block block, int min, int max, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        // Only the id key is set; the tag exists just so EntityType can resolve the summon
        // argument's ResourceLocation into a type.
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128359_("id", entity.toString());
        // msg stays the empty string when no message is passed. The command tree passes at most
        // one, so joining with spaces returns that single string unchanged; a typed "watch out"
        // gives msg watch out.
        String msg = "";
        if (message.length > 0){
            msg = String.join(" ", message);
        }
        // The result is attached before the action reaches ActionsHandler, so the stored action
        // already carries its spawn outcome. get() throws if the id lookup comes back empty, and
        // then nothing is added or saved.
        ActionsHandler.addAction(new BlockAction( block, trigger)
            .addActionResult(
                new SpawnActionResult(EntityType.m_20637_(compoundTag).get(), min, max, chances)
                    .setMessage(msg)
            )
        );
        // Saving follows addAction so the saved state includes the new action; returning 1 reports
        // success to Brigadier.
        ActionsHandler.saveActions();
        return 1;
    }

    /**
     * Builds two id tags: compoundTag for the entity to spawn and compoundTag2 for the target type
     * that keys the EntityAction together with the trigger. Swapping them would attach spawns to
     * the wrong kind of entity, because the constructor takes the target and the SpawnActionResult
     * takes the spawned type.
     */
    private static int registerEntityAction(CommandSourceStack sourceStack, ResourceLocation entity, ResourceLocation target_entity, int min, int max, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128359_("id", entity.toString());
        CompoundTag compoundTag2 = new CompoundTag();
        compoundTag2.m_128359_("id", target_entity.toString());
        String msg = "";
        if (message.length > 0){
            msg = String.join(" ", message);
        }
        // Both ids are resolved while the arguments are evaluated, before addAction runs. If
        // either lookup is empty, get() throws and nothing is added or saved.
        ActionsHandler.addAction(new EntityAction(EntityType.m_20637_(compoundTag2).get(), trigger)
            .addActionResult(
                new SpawnActionResult(EntityType.m_20637_(compoundTag).get(), min, max, chances)
                    .setMessage(msg)
        ));
        // As in the block helper, saving comes after the add so the new entity rule is part of
        // what is saved.
        ActionsHandler.saveActions();
        return 1;
    }

    /**
     * Follows the same flow as registerBlockAction, but the BlockDictAction is keyed on a
     * BlockDict chosen through BlockDictArgument. Here the entity lookup is tested before it is
     * used.
     */
    private static int registerBlockDictsAction(CommandSourceStack sourceStack, ResourceLocation entity,BlockDict blockDicts, int min, int max, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128359_("id", entity.toString());
        String msg = "";
        if (message.length > 0){
            msg = String.join(" ", message);
        }
        // The lookup runs twice, once for this test and once for get(). When it is empty, the
        // method throws the exception built by EffectCommand.ERROR_FAILED, which Brigadier reports
        // as a command failure, and no action is added or saved.
        if (EntityType.m_20637_(compoundTag).isPresent()){
            ActionsHandler.addAction(new BlockDictAction( blockDicts, trigger)
                    .addActionResult(
                        new SpawnActionResult(EntityType.m_20637_(compoundTag).get(), min, max, chances)
                            .setMessage(msg)
            ));
            ActionsHandler.saveActions();
            return 1;
        } else {
            throw EffectCommand.ERROR_FAILED.create();
        }
    }

    /**
     * The PlayerAction is keyed on the trigger plus trigger_ratio and delay instead of a block or
     * entity. Per the usage text, the ratio is a Health/Food percentage from 0 to 100, and the
     * delay, at least 1, is the seconds between spawns. For instance, ratio 20, delay 10, min 1,
     * max 2 and chances 100 stores one PlayerAction holding one SpawnActionResult with those
     * values.
     */
    private static int registerPlayerAction(CommandSourceStack sourceStack, ResourceLocation entity, double trigger_ratio, int delay, int min, int max, double chances, Trigger trigger, String... message) throws CommandSyntaxException {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128359_("id", entity.toString());
        String msg = "";
        if (message.length > 0){
            msg = String.join(" ", message);
        }
        // The command node is named trigger_delay but the parameter is delay. The lambda passes
        // both numbers by position, so the order after entity must stay ratio then delay.
        ActionsHandler.addAction(new PlayerAction( trigger, trigger_ratio, delay)
            .addActionResult(
                new SpawnActionResult(EntityType.m_20637_(compoundTag).get(), min, max, chances)
                    .setMessage(msg)
        ));
        // Saved right after the add, like the other helpers, with 1 returned as the success count.
        ActionsHandler.saveActions();
        return 1;
    }
}
