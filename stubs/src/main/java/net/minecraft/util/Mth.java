// Stand-in for Minecraft 1.19.2's Mth (not the game's code): only what mctweakparadise calls.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
