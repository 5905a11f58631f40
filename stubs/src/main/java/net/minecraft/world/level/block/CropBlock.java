// Stand-in for Minecraft 1.19.2's CropBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class CropBlock extends BushBlock {
    public CropBlock(Properties properties) {
        super(properties);
    }
}
