/*
 * Looks up blocks in the Forge block registry by name, by exact class or by substring, and lists
 * the block positions a bounding box spans. Each lookup walks the whole registry in its iteration
 * order, so the first match returned follows that order.
 */
package com.zalretix.mctweakparadise.helper;

import com.zalretix.mctweakparadise.LogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.StringUtils;

public class BlockHelper {
    @Nullable
    public static Block getBlockByName(String name) {
        // Trimming comes first, so blank input returns null. Angle brackets are then stripped
        // anywhere, e.g. " <minecraft:stone> " becomes "minecraft:stone". A name with a colon is
        // tried directly as a registry key, and the result is rejected if it is null or
        // Blocks.f_50016_.
        name = name.trim();
        if (name.isEmpty()) return null;
        // Remove < and > from name if present
        name = name.replace("<", "").replace(">", "");
        //if block name contains modid, search for it in the block registry
        if (name.contains(":") && ResourceLocation.m_135820_(name) != null && ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name)) != null && ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name)) != Blocks.f_50016_)
            return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
        // Check if block name matches any of the block names in the registry
        for (Block item : ForgeRegistries.BLOCKS) {
            // Fallback when the namespaced lookup fails: an exact match on m_7705_() text.
            if (item.m_7705_().equals(name)) {
                return item;
            }
        }
        //if block name doesn't contain modid, search for it in the block registry with minecraft namespace
        if (!name.contains(":")) {
            try {
                // Only names without a colon reach here. Any exception while building or looking
                // up the location is logged and gives null, as does a registry result of null or
                // Blocks.f_50016_.
                ResourceLocation rl = new ResourceLocation("minecraft", name);
                if (ForgeRegistries.BLOCKS.getValue(rl) == null || ForgeRegistries.BLOCKS.getValue(rl) == Blocks.f_50016_)
                    return null;
                return ForgeRegistries.BLOCKS.getValue(rl);
            } catch (Exception e) {
                LogHelper.error("Error getting block by name: " + name);
                LogHelper.error(e.getMessage());
                return null;
            }
        }
        // A namespaced name that failed both earlier checks ends here.
        return null;
    }

    public static List<Block> getBlocksByName(String... names) {
        List<Block> tmp = new ArrayList<>();
        for (Block b : ForgeRegistries.BLOCKS) {
            // StringUtils.containsAny matches when m_7705_() contains any one of the names as a
            // substring; passing no names gives an empty list.
            if (StringUtils.containsAny(b.m_7705_(), names)) {
                tmp.add(b);
            }
        }
        return tmp;
    }

    public static List<Block> getBlocksByClass(Class<? extends Block> className) {
        List<Block> tmp = new ArrayList<>();
        for (Block b : ForgeRegistries.BLOCKS) {
            // Exact class equality, so subclasses of className are not matched.
            if (b.getClass() == className) {
                tmp.add(b);
            }
        }
        return tmp;
    }

    @Nullable
    public static Block getBlockByClass(Class<? extends Block> className) {
        for (Block b : ForgeRegistries.BLOCKS) {
            // First exact-class match in registry order, or null.
            if (b.getClass() == className) {
                return b;
            }
        }
        return null;
    }

    public static String getBlockNameByClass(Class<? extends Block> className) {
        for (Block b : ForgeRegistries.BLOCKS) {
            if (b.getClass() == className) {
                // Returns null rather than a name when no block has exactly this class.
                return b.m_7705_();
            }
        }
        return null;
    }

    public static List<BlockPos> getAllBlocksInAABB(AABB boundingBox) {
        List<BlockPos> blockPosList = new ArrayList<>();
        // Steps one unit from each minimum while strictly below the maximum. A box from 0 to 2 on
        // x and 0 to 1 on y and z gives two positions, and a fractional x minimum of 0.5 yields
        // 0.5 and 1.5, each handed to the double BlockPos constructor. An empty or inverted box
        // gives an empty list.
        for (double x = boundingBox.f_82288_; x < boundingBox.f_82291_; x++) {
            for (double y = boundingBox.f_82289_; y < boundingBox.f_82292_; y++) {
                for (double z = boundingBox.f_82290_; z < boundingBox.f_82293_; z++) {
                    blockPosList.add(new BlockPos(x, y, z));
                }
            }
        }
        return blockPosList;
    }
}
