/*
 * Builds the addEffect command tree and turns each completed command into a stored action that
 * applies a mob effect. The root has subtrees from sibling command classes and a generic path:
 * effect, amplifier, then one literal per target kind (block, block dict, entity, item, item dict,
 * player). Each target branch ends in two executes, one without a message and one with it. Each
 * execute reads its parsed arguments and passes them to the matching register*Action helper. That
 * helper wraps an EffectActionResult in the right action type, adds it to ActionsHandler and saves
 * right away. Running addEffect with no arguments only prints usage lines to the calling player.
 */
package com.zalretix.mctweakparadise.command;

import com.zalretix.mctweakparadise.command.argument.BlockDictArgument;
import com.zalretix.mctweakparadise.command.argument.ItemDictArgument;
import com.zalretix.mctweakparadise.command.argument.TriggerArgument;
import com.zalretix.mctweakparadise.core.actionresult.EffectActionResult;
import com.zalretix.mctweakparadise.core.actions.ActionsHandler;
import com.zalretix.mctweakparadise.core.actions.BlockAction;
import com.zalretix.mctweakparadise.core.actions.BlockDictAction;
import com.zalretix.mctweakparadise.core.actions.EntityAction;
import com.zalretix.mctweakparadise.core.actions.ItemAction;
import com.zalretix.mctweakparadise.core.actions.ItemDictAction;
import com.zalretix.mctweakparadise.core.actions.PlayerAction;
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
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntitySummonArgument;
import net.minecraft.commands.arguments.MobEffectArgument;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Holds only static members, so no state is kept between command runs. Persistence of what a
 * command creates lives entirely in ActionsHandler.
 */
public class EffectCommand {
    /**
     * Shared failure type whose message is built from the fixed key string, so every failure
     * raised through it shows the same text. Callers throw it via its create method, which
     * produces a CommandSyntaxException that Brigadier reports to the sender.
     */
    public static final SimpleCommandExceptionType ERROR_FAILED = new SimpleCommandExceptionType(Component.m_237115_("mctweak.commands.add_effect.failed"));

    /**
     * Always returns 1, so Brigadier counts the bare command as a success even when no lines were
     * sent, for example when the command runs from a console or command block.
     */
    private static int showUsage(CommandSourceStack sourceStack) throws CommandSyntaxException {
        ServerPlayer player = sourceStack.m_230896_();
        // Both the check on the source and the null test on the player must pass. Otherwise the
        // method skips sending and falls straight to the return.
        if(sourceStack.m_230897_() && player != null) {
            // The display name is reduced to a plain String because sayToPlayer takes the
            // recipient as that string rather than as the player object.
            String playername = player.m_7755_().getString();

            // The § sequences are Minecraft formatting codes. §r resets styling and the letter or
            // digit codes colour each argument name, so each argument in a line reads in its own
            // colour.
            EventHandler.sayToPlayer("§nUsage : §r", playername);
            // Block and entity share one form because both branches take the same arguments in the
            // same order: target, trigger, duration, chances, then the optional message.
            EventHandler.sayToPlayer("§7 - addEffect §beffect §eamplifier §7apply_to_block/entity §atarget §dtrigger §6duration §bchances §e[\"message\"]", playername);
            // The item form has no duration and adds the tooltip flag after chances. This matches
            // the apply_to_item branch, whose helpers build the effect with duration 0.
            EventHandler.sayToPlayer("§7 - addEffect §beffect §eamplifier §7apply_to_item §atarget §dtrigger §6chances §bshowTooltip §e[\"message\"]", playername);
            // For players, the target argument is replaced by trigger_ratio, a percentage from 0
            // to 100 that goes into PlayerAction alongside the trigger.
            EventHandler.sayToPlayer("§7 - addEffect §beffect §eamplifier §7apply_to_player §atrigger §dtrigger_ratio(in %) §6chances §b[\"message\"]", playername);
            EventHandler.sayToPlayer("§7 - addEffect <mctweak:effect_name>§r for details", playername);
        }
        return 1;
    }

    /**
     * The build context is needed by the block state and item arguments to resolve registry
     * entries. It is also handed to every sibling command's register so their subtrees resolve the
     * same way.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register(CommandBuildContext ctx) {
        // The root executes showUsage, so typing only addEffect prints help. The sibling subtrees
        // are attached as children next to the effect argument, and each owns its own syntax.
        // Suggestions on numeric arguments are only hints: "0", "5", "100", "20" and an empty
        // quoted string are offered, but any value inside the declared range is accepted.
        // Amplifier is limited to 0..255, duration to 0..1000000, and chances and trigger_ratio to
        // 0..100. Values outside those bounds are rejected by Brigadier before any helper runs.
        return
            Commands.m_82127_("addEffect").executes((context) -> showUsage(context.getSource()))
                .then(BurnCommand.register(ctx))
                .then(ExplodeCommand.register(ctx))
                .then(AllowBlockPlaceCommand.register(ctx))
                .then(DenyBlockPlaceCommand.register(ctx))
                .then(AllowItemPlaceCommand.register(ctx))
                .then(DenyItemPlaceCommand.register(ctx))
                .then(SpawnCommand.register(ctx))
                .then(DropCommand.register(ctx))
                .then(SlowHealthRegenCommand.register(ctx))
                .then(SlowFoodRegenCommand.register(ctx))
                .then(IncreaseAreaDifficultyCommand.register(ctx))

                .then(Commands.m_82129_("effect", MobEffectArgument.m_98426_())
                    .then(Commands.m_82129_("amplifier", IntegerArgumentType.integer(0, 255))
                        .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("0"), suggestionsBuilder))

                        // APPLY TO BLOCK
                        .then(Commands.m_82127_("apply_to_block")
                            .then(Commands.m_82129_("block", BlockStateArgument.m_234650_(ctx))
                                .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                    .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                        .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("5"), suggestionsBuilder))
                                        .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                                .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionsBuilder))
                                                .executes((commandContext) -> registerBlockAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"),
                                                        BlockStateArgument.m_116123_(commandContext, "block").m_114669_().m_60734_(), IntegerArgumentType.getInteger(commandContext, "duration"), DoubleArgumentType.getDouble(commandContext, "chances"),
                                                        IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger")))
                                                .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionsBuilder))
                                                        .executes((commandContext) -> registerBlockAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"),
                                                                BlockStateArgument.m_116123_(commandContext, "block").m_114669_().m_60734_(), IntegerArgumentType.getInteger(commandContext, "duration"), DoubleArgumentType.getDouble(commandContext, "chances"),
                                                                IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), StringArgumentType.getString(commandContext, "message")))
                                                )
                                        )
                                    )
                                )
                            )
                        )

                        // APPLY TO BLOCK DICT
                        .then(Commands.m_82127_("apply_to_block_dict")
                                .then(Commands.m_82129_("dict", BlockDictArgument.blockDicts())
                                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                                        .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("5"), suggestionsBuilder))
                                                        .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                                                .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionsBuilder))
                                                                .executes((commandContext) -> registerBlockDictsAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"),
                                                                        BlockDictArgument.getBlockDict(commandContext, "dict"), IntegerArgumentType.getInteger(commandContext, "duration"), DoubleArgumentType.getDouble(commandContext, "chances"),
                                                                        IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger")))
                                                                .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionsBuilder))
                                                                        .executes((commandContext) -> registerBlockDictsAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"),
                                                                                BlockDictArgument.getBlockDict(commandContext, "dict"), IntegerArgumentType.getInteger(commandContext, "duration"), DoubleArgumentType.getDouble(commandContext, "chances"),
                                                                                IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), StringArgumentType.getString(commandContext, "message")))
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                        // APPLY TO ENTITY
                        .then(Commands.m_82127_("apply_to_entity")
                            .then(Commands.m_82129_("entity2", EntitySummonArgument.m_93335_())
                                .suggests(SuggestionProviders.f_121645_)
                                .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                    .then(Commands.m_82129_("duration", IntegerArgumentType.integer(0, 1000000))
                                        .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("5"), suggestionsBuilder))
                                        .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                            .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionsBuilder))
                                            .executes((commandContext) -> registerEntityAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"),
                                                EntitySummonArgument.m_93338_(commandContext, "entity2"), IntegerArgumentType.getInteger(commandContext, "duration"), DoubleArgumentType.getDouble(commandContext, "chances"),
                                                IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger")))
                                            .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionsBuilder))
                                                    .executes((commandContext) -> registerEntityAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"),
                                                        EntitySummonArgument.m_93338_(commandContext, "entity2"), IntegerArgumentType.getInteger(commandContext, "duration"), DoubleArgumentType.getDouble(commandContext, "chances"),
                                                        IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), StringArgumentType.getString(commandContext, "message")))
                                            )
                                        )
                                    )
                                )
                            )
                        )

                        // APPLY TO ITEM
                        .then(Commands.m_82127_("apply_to_item")
                                .then(Commands.m_82129_("item", ItemArgument.m_235279_(ctx))
                                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                                        .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionsBuilder))
                                                        .then(Commands.m_82129_("tooltipVisible", BoolArgumentType.bool())
                                                                .executes((commandContext) -> registerItemAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"), ItemArgument.m_120963_(commandContext, "item").m_120980_(1, false),
                                                                            DoubleArgumentType.getDouble(commandContext, "chances"), IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), BoolArgumentType.getBool(commandContext, "tooltipVisible")))
                                                                .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionsBuilder))
                                                                        .executes((commandContext) -> registerItemAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"), ItemArgument.m_120963_(commandContext, "item").m_120980_(1, false),
                                                                            DoubleArgumentType.getDouble(commandContext, "chances"), IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), BoolArgumentType.getBool(commandContext, "tooltipVisible"), StringArgumentType.getString(commandContext, "message")))
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                        // APPLY TO ITEM DICT (this branch has no duration argument)
                        .then(Commands.m_82127_("apply_to_item_dict")
                                .then(Commands.m_82129_("dict", ItemDictArgument.itemDicts())
                                        .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                                        .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionsBuilder))
                                                        .then(Commands.m_82129_("tooltipVisible", BoolArgumentType.bool())
                                                                .executes((commandContext) -> registerItemDictAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"), ItemDictArgument.getItemDict(commandContext, "dict"), 0, DoubleArgumentType.getDouble(commandContext, "chances"), IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), BoolArgumentType.getBool(commandContext, "tooltipVisible")))
                                                                .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionsBuilder))
                                                                        .executes((commandContext) -> registerItemDictAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"), ItemDictArgument.getItemDict(commandContext, "dict"), 0, DoubleArgumentType.getDouble(commandContext, "chances"), IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), BoolArgumentType.getBool(commandContext, "tooltipVisible"), StringArgumentType.getString(commandContext, "message")))
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )

                        // APPLY TO PLAYER
                        .then(Commands.m_82127_("apply_to_player")
                                .then(Commands.m_82129_("trigger", TriggerArgument.triggers())
                                        .then(Commands.m_82129_("trigger_ratio", DoubleArgumentType.doubleArg(0, 100))
                                                .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("20"), suggestionsBuilder))
                                                .then(Commands.m_82129_("chances", DoubleArgumentType.doubleArg(0, 100))
                                                        .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("100"), suggestionsBuilder))
                                                        .executes((commandContext) -> registerPlayerAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"),
                                                                DoubleArgumentType.getDouble(commandContext, "chances"), IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), DoubleArgumentType.getDouble(commandContext, "trigger_ratio")))
                                                        .then(Commands.m_82129_("message", StringArgumentType.string()).suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("\"\""), suggestionsBuilder))
                                                                .executes((commandContext) -> registerPlayerAction(commandContext.getSource(), MobEffectArgument.m_98429_(commandContext, "effect"),
                                                                        DoubleArgumentType.getDouble(commandContext, "chances"), IntegerArgumentType.getInteger(commandContext, "amplifier"), TriggerArgument.getTrigger(commandContext, "trigger"), DoubleArgumentType.getDouble(commandContext, "trigger_ratio"), StringArgumentType.getString(commandContext, "message")))
                                                        )
                                                )
                                        )
                                )
                        )
                    )
                );
    }

    /**
     * Example: addEffect minecraft:speed 1 apply_to_block minecraft:stone <trigger> 5 50 "Hi"
     * arrives here with duration 5, chances 50.0, amplifier 1 and message "Hi". Only the Block of
     * the parsed state reaches this method, so any state properties typed in the command are not
     * part of the action.
     */
    private static int registerBlockAction(CommandSourceStack sourceStack, MobEffect effect, Block block, int duration, double chances, int amplifier, Trigger trigger, String... message) throws CommandSyntaxException {
        // Starts empty so the no-message execute path still gives setMessage a non-null string.
        String msg = "";
        // The shown callers pass either no message or exactly one. The join therefore returns that
        // single string unchanged, and the space separator would only matter with several strings.
        if(message.length > 0)
            msg = String.join(" ", message);

        // The constructor order is effect, chances, duration, amplifier, tooltip, which differs
        // from this method's own parameter order. An int duration placed in the double chances
        // slot still compiles, so a swap here would go unnoticed. The tooltip flag is fixed to
        // false for blocks.
        ActionsHandler.addAction(new BlockAction(block, trigger).addActionResult(new EffectActionResult(effect, chances, duration, amplifier, false).setMessage(msg)));
        // Saving right after adding makes every successful command persist immediately. The add
        // must come first or the new action would be missing from the save.
        ActionsHandler.saveActions();

        // A return of 1 tells Brigadier one result succeeded. This does not depend on what
        // addAction or saveActions did.
        return 1;
    }

    /**
     * Receives a ready ItemStack built in the execute lambda from the parsed item argument.
     * showTooltip comes straight from the tooltipVisible boolean.
     */
    private static int registerItemAction(CommandSourceStack sourceStack, MobEffect effect, ItemStack item, double chances, int amplifier, Trigger trigger, boolean showTooltip, String... message) throws CommandSyntaxException {
        // Empty default, so an item action registered without a message still carries a non-null
        // string.
        String msg = "";
        if(message.length > 0)
            msg = String.join(" ", message);

        // Duration is always 0 for items, because this branch has no duration argument. Unlike
        // blocks and entities, the tooltip flag is passed through.
        ActionsHandler.addAction(new ItemAction(item, trigger).addActionResult(new EffectActionResult(effect, chances, 0, amplifier, showTooltip).setMessage(msg)));
        // Persists the full action set after adding, the same as the other helpers.
        ActionsHandler.saveActions();

        return 1;
    }

    /**
     * The entity arrives as a ResourceLocation id, for example minecraft:zombie, rather than as a
     * type. It must be turned into an EntityType before an EntityAction can be built.
     */
    private static int registerEntityAction(CommandSourceStack sourceStack, MobEffect effect, ResourceLocation entity, int duration, double chances, int amplifier, Trigger trigger, String... message) throws CommandSyntaxException {
        // A fresh tag holds only the id, which is the single key the type lookup below reads from
        // here.
        CompoundTag compoundTag = new CompoundTag();
        // toString gives the namespaced form, for example minecraft:zombie, which is what the id
        // entry stores.
        compoundTag.m_128359_("id", entity.toString());

        // Same message default as the other helpers: empty when the command had no message
        // argument.
        String msg = "";
        if(message.length > 0)
            msg = String.join(" ", message);

        // The type is resolved from the tag and unwrapped with get() before the action is built.
        // The action is therefore keyed on an EntityType, not on the raw id.
        ActionsHandler.addAction(new EntityAction(EntityType.m_20637_(compoundTag).get(), trigger).addActionResult(new EffectActionResult(effect, chances, duration, amplifier, false).setMessage(msg)));
        // Saved immediately so the entity action outlives a restart without a separate save step.
        ActionsHandler.saveActions();

        // Reports one success to Brigadier.
        return 1;
    }

    /**
     * Same flow as registerBlockAction, but the target is a whole BlockDict chosen by name through
     * BlockDictArgument. One action therefore covers every block that dict holds.
     */
    private static int registerBlockDictsAction(CommandSourceStack sourceStack, MobEffect effect, BlockDict blockDicts, int duration, double chances, int amplifier, Trigger trigger, String... message) throws CommandSyntaxException {
        // Defaults to an empty message when none was typed.
        String msg = "";
        // The join over at most one argument returns that argument as is.
        if(message.length > 0)
            msg = String.join(" ", message);

        // Duration and the false tooltip flag are handled exactly as in registerBlockAction, so a
        // dict entry and a single block behave alike apart from their target.
        ActionsHandler.addAction(new BlockDictAction(blockDicts, trigger).addActionResult(new EffectActionResult(effect, chances, duration, amplifier, false).setMessage(msg)));
        // Add then save, in that order, so the new dict action is part of what gets written.
        ActionsHandler.saveActions();

        // One success for Brigadier.
        return 1;
    }

    /**
     * Takes a duration parameter, but the shown call sites pass 0. The EffectActionResult below is
     * built with 0 either way, matching registerItemAction.
     */
    private static int registerItemDictAction(CommandSourceStack sourceStack, MobEffect effect, ItemDict itemDicts, int duration, double chances, int amplifier, Trigger trigger, boolean showTooltip, String... message) throws CommandSyntaxException {
        // Empty-string default for the optional message.
        String msg = "";
        // Only one message string is ever passed in from the shown lambdas.
        if(message.length > 0)
            msg = String.join(" ", message);

        // Mirrors registerItemAction with an ItemDict target. chances, amplifier and showTooltip
        // go through in the same constructor positions.
        ActionsHandler.addAction(new ItemDictAction(itemDicts, trigger).addActionResult(new EffectActionResult(effect, chances, 0, amplifier, showTooltip).setMessage(msg)));
        // Persists right after the add, like every other helper here.
        ActionsHandler.saveActions();

        // One success for Brigadier.
        return 1;
    }

    /**
     * Players have no target argument. trigger_ratio (0..100) is the extra value that goes into
     * PlayerAction together with the trigger.
     */
    private static int registerPlayerAction(CommandSourceStack sourceStack, MobEffect effect, double chances, int amplifier, Trigger trigger, double trigger_ratio, String... message) throws CommandSyntaxException {
        // Default message for the form without the trailing argument.
        String msg = "";
        // The join over zero or one string yields "" or that string.
        if(message.length > 0)
            msg = String.join(" ", message);

        // The effect is built with duration 0 and tooltip false. For example, chances 100 and
        // amplifier 0 give EffectActionResult(effect, 100.0, 0, 0, false).
        ActionsHandler.addAction(new PlayerAction(trigger, trigger_ratio).addActionResult(new EffectActionResult(effect, chances, 0, amplifier, false).setMessage(msg)));
        // Saving after each add keeps the stored actions in step with every command that
        // succeeded.
        ActionsHandler.saveActions();

        // Reports one success to Brigadier.
        return 1;
    }

}
