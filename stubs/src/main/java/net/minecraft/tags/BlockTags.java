// Stand-in for Minecraft 1.19.2's BlockTags (not the game's code): only what mctweakparadise calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK_REGISTRY = ResourceKey.m_135788_(new ResourceLocation("block"));

    public static final TagKey<Block> f_13030_ = create("stairs");
    public static final TagKey<Block> f_13031_ = create("slabs");
    public static final TagKey<Block> f_13035_ = create("leaves");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(BLOCK_REGISTRY, new ResourceLocation(name));
    }
}
