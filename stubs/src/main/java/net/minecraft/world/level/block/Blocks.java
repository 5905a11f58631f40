// Stand-in for Minecraft 1.19.2's Blocks (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(Block.Properties.of(0.0F).noCollission()));

    static {
        register("stone", new Block(Block.Properties.of(1.5F)));
        register("dirt", new Block(Block.Properties.of(0.5F)));
        register("grass_block", new GrassBlock(Block.Properties.of(0.6F)));
        register("sand", new SandBlock(Block.Properties.of(0.5F)));
        register("coal_ore", new DropExperienceBlock(Block.Properties.of(3.0F)));
        register("iron_ore", new DropExperienceBlock(Block.Properties.of(3.0F)));
        register("diamond_ore", new DropExperienceBlock(Block.Properties.of(3.0F)));
        register("oak_log", new RotatedPillarBlock(Block.Properties.of(2.0F)));
        register("birch_log", new RotatedPillarBlock(Block.Properties.of(2.0F)));
        register("oak_planks", new Block(Block.Properties.of(2.0F)));
        register("oak_leaves", new LeavesBlock(Block.Properties.of(0.2F).noOcclusion()), BlockTags.f_13035_);
        register("spruce_leaves", new LeavesBlock(Block.Properties.of(0.2F).noOcclusion()), BlockTags.f_13035_);
        register("birch_leaves", new LeavesBlock(Block.Properties.of(0.2F).noOcclusion()), BlockTags.f_13035_);
        register("glass", new GlassBlock(Block.Properties.of(0.3F).noOcclusion()));
        register("white_stained_glass", new StainedGlassBlock(Block.Properties.of(0.3F).noOcclusion()));
        register("red_stained_glass", new StainedGlassBlock(Block.Properties.of(0.3F).noOcclusion()));
        register("tinted_glass", new TintedGlassBlock(Block.Properties.of(0.3F).noOcclusion()));
        register("torch", new TorchBlock(Block.Properties.of(0.0F).noCollission()));
        register("white_bed", new BedBlock(Block.Properties.of(0.2F).noOcclusion()));
        register("red_bed", new BedBlock(Block.Properties.of(0.2F).noOcclusion()));
        register("enchanting_table", new EnchantmentTableBlock(Block.Properties.of(5.0F).noOcclusion()));
        register("chest", new ChestBlock(Block.Properties.of(2.5F).noOcclusion()));
        register("wheat", new CropBlock(Block.Properties.of(0.0F).noCollission()));
        register("dandelion", new FlowerBlock(Block.Properties.of(0.0F).noCollission()));
        register("poppy", new FlowerBlock(Block.Properties.of(0.0F).noCollission()));
        register("grass", new TallGrassBlock(Block.Properties.of(0.0F).noCollission()));
        register("fern", new TallGrassBlock(Block.Properties.of(0.0F).noCollission()));
        register("dead_bush", new BushBlock(Block.Properties.of(0.0F).noCollission()));
        register("sunflower", new TallFlowerBlock(Block.Properties.of(0.0F).noCollission()));
        register("rose_bush", new TallFlowerBlock(Block.Properties.of(0.0F).noCollission()));
        register("oak_stairs", new StairBlock(Block.Properties.of(2.0F).noOcclusion()), BlockTags.f_13030_);
        register("stone_stairs", new StairBlock(Block.Properties.of(1.5F).noOcclusion()), BlockTags.f_13030_);
        register("oak_slab", new SlabBlock(Block.Properties.of(2.0F).noOcclusion()), BlockTags.f_13031_);
        register("stone_slab", new SlabBlock(Block.Properties.of(2.0F).noOcclusion()), BlockTags.f_13031_);
        register("white_carpet", new CarpetBlock(Block.Properties.of(0.1F).noOcclusion()));
        register("snow", new SnowLayerBlock(Block.Properties.of(0.1F).noCollission()));
        register("redstone_wire", new RedStoneWireBlock(Block.Properties.of(0.0F).noCollission()));
        register("oak_sign", new SignBlock(Block.Properties.of(1.0F).noCollission()));
        register("cake", new CakeBlock(Block.Properties.of(0.5F).noOcclusion()));
        register("lily_pad", new WaterlilyBlock(Block.Properties.of(0.0F).noOcclusion()));
        register("tnt", new TntBlock(Block.Properties.of(0.0F)));
        Items.registerBlockItems();
        net.minecraft.world.item.Items.registerBlockItems(); // keep last: each block above gets its BlockItem
    }

    /**
     * Tags are fixed here at registration, so only the leaves, stairs and slabs above carry any;
     * the game loads block tags from data packs.
     */
    @SafeVarargs
    private static Block register(String id, Block block, TagKey<Block>... tags) {
        for (TagKey<Block> tag : tags) {
            block.tags.add(tag);
        }
        return Registry.f_122824_.register(new ResourceLocation(id), block);
    }
}
