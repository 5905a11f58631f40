// Stand-in for Minecraft 1.19.2's AirBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
    public AirBlock(Properties properties) {
        super(properties);
    }
}
