// Stand-in for Minecraft 1.19.2's SandBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class SandBlock extends Block {
    /**
     * Takes no dust colour, unlike Minecraft's.
     */
    public SandBlock(Properties properties) {
        super(properties);
    }
}
