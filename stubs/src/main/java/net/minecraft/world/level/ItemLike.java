// Stand-in for Minecraft 1.19.2's ItemLike (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
