// Stand-in for Minecraft 1.19.2's StairBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class StairBlock extends Block {
    /**
     * Takes no base block state, unlike Minecraft's.
     */
    public StairBlock(Properties properties) {
        super(properties);
    }
}
