// Stand-in for Minecraft 1.19.2's SlabBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) {
        super(properties);
    }
}
