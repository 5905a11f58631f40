// Stand-in for Minecraft 1.19.2's LevelTimeAccess (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

public interface LevelTimeAccess {
    float[] MOON_BRIGHTNESS_PER_PHASE = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    long m_8044_();

    default int getMoonPhase() {
        return (int) Math.floorMod(m_8044_() / 24000L, 8L);
    }

    default float getMoonBrightness() {
        return MOON_BRIGHTNESS_PER_PHASE[getMoonPhase()];
    }
}
