// Stand-in for Minecraft 1.19.2's RandomSource (not the game's code): only what mctweakparadise calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        // Wraps java.util.Random, not Minecraft's generator, so sequences differ from the game's.
        return of(new Random());
    }

    private static RandomSource of(Random random) {
        return new RandomSource() {
            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }
        };
    }

    boolean m_188499_();

    double m_188500_();

    int m_188503_(int bound);
}
