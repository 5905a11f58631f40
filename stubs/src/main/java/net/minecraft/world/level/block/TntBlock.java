// Stand-in for Minecraft 1.19.2's TntBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class TntBlock extends Block {
    public TntBlock(Properties properties) {
        super(properties);
    }
}
