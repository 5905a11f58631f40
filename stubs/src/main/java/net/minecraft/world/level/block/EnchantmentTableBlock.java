// Stand-in for Minecraft 1.19.2's EnchantmentTableBlock (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level.block;

public class EnchantmentTableBlock extends Block {
    public EnchantmentTableBlock(Properties properties) {
        super(properties);
    }
}
