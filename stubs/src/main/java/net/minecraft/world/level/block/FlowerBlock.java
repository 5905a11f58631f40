// Stand-in for Minecraft 1.19.2's FlowerBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class FlowerBlock extends BushBlock {
    /**
     * Takes no effect or duration, unlike Minecraft's.
     */
    public FlowerBlock(Properties properties) {
        super(properties);
    }
}
