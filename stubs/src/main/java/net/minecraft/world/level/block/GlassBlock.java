// Stand-in for Minecraft 1.19.2's GlassBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class GlassBlock extends Block {
    public GlassBlock(Properties properties) {
        super(properties);
    }
}
