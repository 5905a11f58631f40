// Stand-in for Minecraft 1.19.2's BushBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class BushBlock extends Block {
    public BushBlock(Properties properties) {
        super(properties);
    }
}
