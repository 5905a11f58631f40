// Stand-in for Minecraft 1.19.2's BedBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
    /**
     * Takes no dye colour, unlike Minecraft's.
     */
    public BedBlock(Properties properties) {
        super(properties);
    }
}
