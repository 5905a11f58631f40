// Stand-in for Minecraft 1.19.2's CarpetBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class CarpetBlock extends Block {
    public CarpetBlock(Properties properties) {
        super(properties);
    }
}
