/*
 * Builds an ARGB colour with alpha given as a fraction, e.g. 0.5 rounds to 128.
 */
package com.zalretix.mctweakparadise.helper;

import net.minecraft.util.FastColor;

public class ColorHelper {
    public static int ARGB32(float alpha, int red, int green, int blue) {
        return FastColor.ARGB32.m_13660_(Math.round(alpha * 255), red, green, blue);
    }
}
