// Stand-in for Minecraft 1.19.2's TorchBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class TorchBlock extends Block {
    /**
     * Takes no flame particle, unlike Minecraft's.
     */
    public TorchBlock(Properties properties) {
        super(properties);
    }
}
