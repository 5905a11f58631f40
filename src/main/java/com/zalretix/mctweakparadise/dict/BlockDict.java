/*
 * Named groups of blocks, each filled once in its constructor from BlockHelper lookups, either by
 * name strings or by one or more block classes. Every instance registers itself in BLOCK_DICT as
 * the constants initialize, and byName and getBlockDictString scan that list in declaration order.
 * Nothing here refills a group, so each holds what the helper returned when the class was
 * initialized.
 */
package com.zalretix.mctweakparadise.dict;

import com.zalretix.mctweakparadise.helper.BlockHelper;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.TintedGlassBlock;

public class BlockDict {
    /**
     * Must precede the constants, since each constructor adds to this list and static fields
     * initialize top to bottom.
     */
    private static final List<BlockDict> BLOCK_DICT = new ArrayList<>();

    /**
     * These two groups hand their strings to BlockHelper.getBlocksByName; the groups below use
     * getBlocksByClass instead.
     */
    public static final BlockDict ORES = new BlockDict("ORES", "_ore");
    public static final BlockDict LOGS = new BlockDict("LOGS", "_log");

    public static final BlockDict GRASS = new BlockDict("GRASS", TallGrassBlock.class);
    public static final BlockDict FLOWERS = new BlockDict("FLOWERS", FlowerBlock.class);
    public static final BlockDict STAIRS = new BlockDict("STAIRS", StairBlock.class);
    /**
     * The constructor appends each class's results in list order and does not remove duplicates.
     */
    public static final BlockDict GLASS = new BlockDict("GLASS", Lists.newArrayList(GlassBlock.class, StainedGlassBlock.class, TintedGlassBlock.class));
    public static final BlockDict SLABS = new BlockDict("SLABS", SlabBlock.class);
    public static final BlockDict LEAVES = new BlockDict("LEAVES", LeavesBlock.class);
    public static final BlockDict CROPS = new BlockDict("CROPS", CropBlock.class);

    private final String name;
    private final List<Block> blocks;

    private BlockDict(String name, String ... names) {
        this.name = name;
        this.blocks = new ArrayList<>();
        this.blocks.addAll(BlockHelper.getBlocksByName(names));
        BLOCK_DICT.add(this);
    }

    private BlockDict(String name, Class<? extends Block> className) {
        this.name = name;
        this.blocks = new ArrayList<>();
        this.blocks.addAll(BlockHelper.getBlocksByClass(className));
        BLOCK_DICT.add(this);
    }

    private BlockDict(String name, List<Class<? extends Block>> classNames) {
        this.name = name;
        this.blocks = new ArrayList<>();
        for (Class<? extends Block> className : classNames) {
            this.blocks.addAll(BlockHelper.getBlocksByClass(className));
        }
        BLOCK_DICT.add(this);
    }

    /**
     * Linear scan of the list, comparing with the blocks' equals.
     */
    public boolean containsBlock(Block block) {
        return blocks.contains(block);
    }

    /**
     * Returns the live list, so changes a caller makes also change this group.
     */
    public List<Block> getBlocks() {
        return blocks;
    }

    public String getName() {
        return name;
    }

    /**
     * Exact, case-sensitive match on the group name such as ORES, taking the first hit; null if
     * none.
     */
    @Nullable
    public static BlockDict byName(String name) {
        BlockDict tmp = null;
        for (BlockDict blockDict : BLOCK_DICT) {
            if (blockDict.name.equals(name)) {
                tmp = blockDict;
                break;
            }
        }
        return tmp;
    }

    /**
     * Names in registration order, so ORES comes first and CROPS last.
     */
    public static List<String> getBlockDictString() {
        List<String> tmp = new ArrayList<>();
        for (BlockDict blockDict : BLOCK_DICT) {
            tmp.add(blockDict.getName());
        }
        return tmp;
    }

    /**
     * Prints the member blocks, not the group name.
     */
    @Override
    public String toString() {
        return blocks.toString();
    }
}
