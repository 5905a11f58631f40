// Stand-in for Minecraft 1.19.2's SnowLayerBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class SnowLayerBlock extends Block {
    public SnowLayerBlock(Properties properties) {
        super(properties);
    }
}
