// Stand-in for Minecraft 1.19.2's GrassBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class GrassBlock extends Block {
    public GrassBlock(Properties properties) {
        super(properties);
    }
}
