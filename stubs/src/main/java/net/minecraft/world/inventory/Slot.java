// Stand-in for Minecraft 1.19.2's Slot (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public int m_6641_() {
        return 64;
    }
}
