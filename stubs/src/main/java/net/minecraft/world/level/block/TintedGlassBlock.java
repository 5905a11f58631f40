// Stand-in for Minecraft 1.19.2's TintedGlassBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class TintedGlassBlock extends GlassBlock {
    public TintedGlassBlock(Properties properties) {
        super(properties);
    }
}
