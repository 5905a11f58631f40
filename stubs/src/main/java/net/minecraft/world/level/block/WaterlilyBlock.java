// Stand-in for Minecraft 1.19.2's WaterlilyBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class WaterlilyBlock extends BushBlock {
    public WaterlilyBlock(Properties properties) {
        super(properties);
    }
}
