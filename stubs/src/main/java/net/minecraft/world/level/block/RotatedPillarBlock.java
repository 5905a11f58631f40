// Stand-in for Minecraft 1.19.2's RotatedPillarBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(Properties properties) {
        super(properties);
    }
}
