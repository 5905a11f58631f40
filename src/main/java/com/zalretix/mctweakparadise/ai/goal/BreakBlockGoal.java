/*
 * Extends MoveToBlockGoal so a PathfinderMob goes to a block matching targetBlock, breaks it over
 * time and takes its item into the main hand; a command branch registers the goal for a mob type.
 * The goal starts only once the mob's f_19797_ reaches 200 while m_5448_ is null, and it keeps
 * running while m_5448_ stays null and f_25601_ stays at or below 100. m_25626_ scans rings around
 * the mob and stores the hit in f_25602_. m_6669_, m_8037_ and m_8041_ all use that stored
 * position. m_8037_ counts breakTime up, sends crack stages 0 to 10 and removes the block once per
 * run, while m_8041_ clears the stage with -1.
 */
package com.zalretix.mctweakparadise.ai.goal;

import com.zalretix.mctweakparadise.ai.CustomGoal;
import com.zalretix.mctweakparadise.ai.CustomGoalApplierHandler;
import com.zalretix.mctweakparadise.ai.CustomGoalParameters;
import com.zalretix.mctweakparadise.ai.CustomGoalsApplier;
import com.zalretix.mctweakparadise.command.argument.MobArgument;
import com.google.common.collect.Lists;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.EnumSet;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;

public class BreakBlockGoal extends MoveToBlockGoal
{
    /**
     * Ceiling for f_25601_ in m_8045_; once that counter passes 100 the goal stops continuing.
     */
    private static final int GIVE_UP_TICKS = 100;
    /**
     * Returned only when targetBlock is null, in the same units as breakTime.
     */
    private static final float DEFAULT_BREAK_TIME = 15;
    private final Block targetBlock;
    /**
     * Set once the block is removed, so removal and pickup happen at most once per run; m_8056_
     * clears it.
     */
    protected boolean brokeTarget = false;
    /**
     * Counts the m_8037_ calls in which m_25625_ held during the current run.
     */
    protected int breakTime;
    /**
     * Last stage sent, so m_6801_ is called only when the 0 to 10 stage changes; starting at -1
     * makes stage 0 of the first run differ and get sent.
     */
    protected int lastBreakProgress = -1;
    protected final int mySearchRange;
    /**
     * Fixed at 3 and used as the upper bound of yOffset in m_25626_.
     */
    protected final int myVerticalSearchRange;

    public BreakBlockGoal(Block block, PathfinderMob mob, double speedModifier, int searchRange)
    {
        super(mob, speedModifier, searchRange, 3);
        targetBlock = block;
        mySearchRange = searchRange;
        myVerticalSearchRange = 3;
        // f_25603_ is the lower bound of yOffset in m_25626_; with -1, and the extra -1 applied
        // there, the scan covers heights -2 to +2 around the mob.
        f_25603_ = -1;
        m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    /**
     * Multiplies the block's m_155943_ value by 20, so 1.5 gives 30 calls of m_8037_; a negative
     * value gives Float.MAX_VALUE, which breakTime never reaches, so such a block is never
     * removed.
     */
    protected float getBlockBreakTime()
    {
        if (targetBlock != null)
        {
            return targetBlock.m_155943_() < 0 ? Float.MAX_VALUE : targetBlock.m_155943_() * 20;
        }

        return BreakBlockGoal.DEFAULT_BREAK_TIME;
    }

    /**
     * The parent check runs only when f_19797_ is at least 200 and m_5448_ is null; otherwise the
     * goal refuses without calling it.
     */
    public boolean m_8036_() {
        if (this.f_25598_.f_19797_ >= 200 && this.f_25598_.m_5448_() == null)
        {
            return super.m_8036_();
        }
        return false;
    }

    public boolean m_8045_() {
        return super.m_8045_() && this.f_25601_ <= BreakBlockGoal.GIVE_UP_TICKS && this.f_25598_.m_5448_() == null;
    }

    /**
     * Resets the per-run break counter and the once-only flag, so each run starts breaking from
     * zero.
     */
    public void m_8056_() {
        super.m_8056_();
        this.breakTime = 0;
        this.brokeTarget = false;
    }

    /**
     * Sends -1 for f_25602_ under the mob's m_19879_ id, the same channel the progress stages use,
     * so the last shown stage is cleared when the goal ends.
     */
    public void m_8041_() {
        super.m_8041_();
        this.f_25598_.f_19853_.m_6801_(this.f_25598_.m_19879_(), this.f_25602_, -1);
    }

    public void m_8037_() {
        super.m_8037_();
        // Breaking advances only while m_25625_ holds; otherwise just the parent's tick runs.
        if (this.m_25625_()) {
            this.f_25598_.m_21563_().m_24946_(this.f_25602_.m_123341_(), this.f_25602_.m_123342_(), this.f_25602_.m_123343_());

            // m_6674_ is called only while f_20911_ is false, so a swing in progress is not
            // restarted on every call.
            if (!this.f_25598_.f_20911_)
            {
                this.f_25598_.m_6674_(this.f_25598_.m_7655_());
            }

            ++this.breakTime;
            float maxBreakTime = this.getBlockBreakTime();
            // With maxBreakTime 30, breakTime 3 gives stage 1 and breakTime 30 gives stage 10;
            // with Float.MAX_VALUE the stage stays 0.
            int breakProgress = (int)(this.breakTime / maxBreakTime * 10.0F);
            if (breakProgress != this.lastBreakProgress)
            {
                this.f_25598_.f_19853_.m_6801_(this.f_25598_.m_19879_(), this.f_25602_, breakProgress);
                this.lastBreakProgress = breakProgress;
            }

            // brokeTarget stops this branch from repeating while breakTime stays past the limit in
            // the same run.
            if (this.breakTime >= maxBreakTime && !brokeTarget)
            {
                // Block and item are read before the m_7471_ call on this position, and block is
                // still needed afterwards for m_46796_.
                final Block block = this.f_25598_.f_19853_.m_8055_(this.f_25602_).m_60734_();
                final Item item = block.m_5456_();

                this.f_25598_.f_19853_.m_7471_(this.f_25602_, false);

                // Ars Nouveau light blocks are not picked up.
                boolean shouldPickUp = true;
                if (ModList.get().isLoaded("ars_nouveau"))
                {
                    if ("block.ars_nouveau.light_block".equalsIgnoreCase(block.m_7705_()))
                    {
                        shouldPickUp = false;
                    }
                }

                if (shouldPickUp)
                {
                    final ItemStack heldItem = this.f_25598_.m_21120_(this.f_25598_.m_7655_());

                    // Identity comparison with the shared ItemStack.f_41583_, so this branch is
                    // taken only when the hand holds that exact instance.
                    if (heldItem == ItemStack.f_41583_)
                    {
                        // Put directly in the mob's hand
                        this.f_25598_.m_21540_(new ItemStack(block));
                    }
                    else if (heldItem.m_41720_() == item)
                    {
                        // increase stack in the mob's hand
                        final int itemCount = heldItem.m_41613_();
                        heldItem.m_41764_(itemCount + 1);
                        // The hand is emptied first, then m_21540_ gives back the same stack, now
                        // one larger.
                        this.f_25598_.m_21008_(this.f_25598_.m_7655_(), ItemStack.f_41583_);
                        this.f_25598_.m_21540_(heldItem);
                    }
                    else
                    {
                        // set existing item to be thrown in world
                        final ItemEntity discardedItemEntity = new ItemEntity(this.f_25598_.f_19853_, this.f_25598_.m_20183_().m_123341_(), this.f_25598_.m_20183_().m_123342_(), this.f_25598_.m_20183_().m_123343_(), heldItem);
                        // The previous stack is spawned at the mob's block position before the
                        // hand is emptied and given the broken block's item.
                        this.f_25598_.f_19853_.m_7967_(discardedItemEntity);

                        // Put directly in the mob's hand
                        this.f_25598_.m_21008_(this.f_25598_.m_7655_(), ItemStack.f_41583_);
                        this.f_25598_.m_21540_(new ItemStack(item));
                    }
                }

                // Fires level event 2001 at the position with Block.m_49956_ of the block's
                // m_49966_ state; brokeTarget is set afterwards to close the branch.
                this.f_25598_.f_19853_.m_46796_(2001, this.f_25602_, Block.m_49956_(block.m_49966_()));
                brokeTarget = true;
            }
        }

    }

    @NotNull
    protected BlockPos m_6669_() {
        return this.f_25602_;
    }

    public double m_8052_() {
        return 3.0D;
    }

    /**
     * Converts x and z with SectionPos.m_123171_ to fetch the chunk through m_6522_ with false as
     * the last argument; a null chunk counts as no match, otherwise the position matches only if
     * its state is targetBlock.
     */
    protected boolean m_6465_(@NotNull LevelReader levelReader, @NotNull BlockPos pos) {
        ChunkAccess chunkaccess = levelReader.m_6522_(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()), ChunkStatus.f_62326_, false);
        if (chunkaccess == null) {
            return false;
        } else {
            return chunkaccess.m_8055_(pos).m_60713_(this.targetBlock);
        }
    }

    /**
     * The outer loop is height, so every ring on a lower layer is tested before any ring on the
     * next layer, and the first hit wins even if it is farther away.
     */
    protected boolean m_25626_() {
        final BlockPos blockPos = this.f_25598_.m_20183_();
        final BlockPos.MutableBlockPos posToTest = new BlockPos.MutableBlockPos();
        // Search outward from the mob's position, layer by layer
        for(int yOffset = this.f_25603_; yOffset <= this.myVerticalSearchRange; yOffset++)
        {
            for(int radius = 0; radius < this.mySearchRange; ++radius)
            {
                // x visits 0, 1, -1, 2, -2 and so on until it passes radius.
                for(int xOffset = 0; xOffset <= radius; xOffset = xOffset > 0 ? -xOffset : 1 - xOffset)
                {
                    // For x strictly inside the ring, z takes only radius and -radius; on the edge
                    // columns z sweeps 0, 1, -1 out to the edge, so radius 0 tests only the centre
                    // and radius 1 tests its 8 neighbours.
                    for(int zOffset = xOffset < radius && xOffset > -radius ? radius : 0; zOffset <= radius; zOffset = zOffset > 0 ? -zOffset : 1 - zOffset)
                    {
                        posToTest.m_122154_(blockPos, xOffset, yOffset - 1, zOffset);
                        if (this.m_6465_(this.f_25598_.f_19853_, posToTest))
                        {
                            this.f_25602_ = posToTest;
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Builds the chain block, then speedModifier (1 to 10, suggests 1.0), then searchRange (1 to
     * 64, suggests 16); only the full chain executes, reading the mob from the caller-named
     * argument.
     */
    public static ArgumentBuilder<CommandSourceStack, ?> getCommand(final CommandBuildContext context, String entityArgumentName)
    {
        return Commands.m_82129_("block", BlockStateArgument.m_234650_(context))
                .then(Commands.m_82129_("speedModifier", DoubleArgumentType.doubleArg(1.0D, 10.0D)).suggests((commandContext,suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("1.0"), suggestionsBuilder))
                .then(Commands.m_82129_("searchRange", IntegerArgumentType.integer(1, 64)).suggests((commandContext,suggestionsBuilder) -> SharedSuggestionProvider.m_82970_(Lists.newArrayList("16"), suggestionsBuilder))
                        .executes(commandContext -> {
                            final CommandSourceStack source = commandContext.getSource();
                            final ResourceLocation mob = MobArgument.getMob(commandContext, entityArgumentName);
                            final Block block = BlockStateArgument.m_116123_(commandContext, "block").m_114669_().m_60734_();
                            final double speedModifier = DoubleArgumentType.getDouble(commandContext, "speedModifier");
                            final int searchRange = IntegerArgumentType.getInteger(commandContext, "searchRange");
                            return registerGoal(source, mob, block, speedModifier, searchRange);
                        })));
    }

    /**
     * Resolves the mob type from a tag holding only its id, registers a BreakBlockGoal entry whose
     * parameters are keyed block, speedModifier and searchRange, saves all custom goals and
     * reports 1.
     */
    private static int registerGoal(final CommandSourceStack source, final ResourceLocation mob, final Block block, final double speedModifier, final int searchRange)
    {
        final CompoundTag entityTag = new CompoundTag();
        entityTag.m_128359_("id", mob.toString());
        CustomGoalApplierHandler.addGoal(new CustomGoalsApplier(EntityType.m_20637_(entityTag).get(),
                new CustomGoal(BreakBlockGoal.class,
                        new CustomGoalParameters()
                                .setBlock("block", block)
                                .setDouble("speedModifier", speedModifier)
                                .setInt("searchRange", searchRange))));
        CustomGoalApplierHandler.saveCustomAIs();
        return 1;
    }
}
