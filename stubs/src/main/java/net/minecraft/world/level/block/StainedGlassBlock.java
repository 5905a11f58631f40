// Stand-in for Minecraft 1.19.2's StainedGlassBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class StainedGlassBlock extends Block {
    /**
     * Takes no dye colour, unlike Minecraft's.
     */
    public StainedGlassBlock(Properties properties) {
        super(properties);
    }
}
