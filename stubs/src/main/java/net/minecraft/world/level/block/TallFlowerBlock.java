// Stand-in for Minecraft 1.19.2's TallFlowerBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class TallFlowerBlock extends BushBlock {
    public TallFlowerBlock(Properties properties) {
        super(properties);
    }
}
