// Stand-in for Minecraft 1.19.2's LeavesBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) {
        super(properties);
    }
}
