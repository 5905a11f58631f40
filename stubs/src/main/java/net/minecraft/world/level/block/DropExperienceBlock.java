// Stand-in for Minecraft 1.19.2's DropExperienceBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(Properties properties) {
        super(properties);
    }
}
