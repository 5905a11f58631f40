// Stand-in for Minecraft 1.19.2's RedStoneWireBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class RedStoneWireBlock extends Block {
    public RedStoneWireBlock(Properties properties) {
        super(properties);
    }
}
