// Stand-in for Minecraft 1.19.2's TallGrassBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class TallGrassBlock extends BushBlock {
    public TallGrassBlock(Properties properties) {
        super(properties);
    }
}
