// Stand-in for Minecraft 1.19.2's FastColor (not the game's code): only what mctweakparadise calls.
package net.minecraft.util;

public class FastColor {
    public static class ARGB32 {
        public static int m_13660_(int alpha, int red, int green, int blue) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }
    }
}
