/*
 * Thin wrappers over RandomSource for booleans, doubles and values in a range.
 */
package com.zalretix.mctweakparadise.helper;

import net.minecraft.util.RandomSource;

public class RandomHelper
{
    public static boolean randomBool(RandomSource random)
    {
        return random.m_188499_();
    }

    public static double randomDouble(RandomSource random)
    {
        return random.m_188500_();
    }

    public static int randomBetweenIncluding(RandomSource random, int min, int max)
    {
        // This differs from randomBetweenExcluding only by raising max by one: min 2 and max 5
        // pass 4 to m_188503_ instead of 3.
        max++;

        return random.m_188503_(max - min) + min;
    }

    public static int randomBetweenExcluding(RandomSource random, int min, int max)
    {
        return random.m_188503_(max - min) + min;
    }

    public static double randomBetween(RandomSource random, double min, double max)
    {
        // Scales the unit value linearly onto the span, so with min 10 and max 20 a draw of 0.5
        // gives 15.
        return min + (random.m_188500_() * (max - min));
    }
}
