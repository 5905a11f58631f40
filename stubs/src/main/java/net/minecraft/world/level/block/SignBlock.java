// Stand-in for Minecraft 1.19.2's SignBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

/**
 * Concrete here; Minecraft's SignBlock is abstract.
 */
public class SignBlock extends Block {
    public SignBlock(Properties properties) {
        super(properties);
    }
}
