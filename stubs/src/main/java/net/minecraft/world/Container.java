// Stand-in for Minecraft 1.19.2's Container (not the game's code): only what mctweakparadise calls.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    boolean m_7983_();

    ItemStack m_8020_(int slot);

    ItemStack m_8016_(int slot);

    void m_6836_(int slot, ItemStack stack);
}
