// Stand-in for Minecraft 1.19.2's Tag (not the game's code): only what mctweakparadise calls.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();

    default String m_7916_() {
        return toString();
    }
}
