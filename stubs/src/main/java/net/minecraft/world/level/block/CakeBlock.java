// Stand-in for Minecraft 1.19.2's CakeBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class CakeBlock extends Block {
    public CakeBlock(Properties properties) {
        super(properties);
    }
}
