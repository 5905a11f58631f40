// Stand-in for Minecraft 1.19.2's DifficultyInstance (not the game's code): only what mctweakparadise calls.
package net.minecraft.world;

public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.effectiveDifficulty = compute(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    private static float compute(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        if (base == Difficulty.PEACEFUL) {
            return 0.0F;
        }
        float worldAge = clamp((levelTime - 72000.0F) / 1440000.0F) * 0.25F;
        float local = clamp(chunkInhabitedTime / 3600000.0F) * (base == Difficulty.HARD ? 1.0F : 0.75F);
        local += Math.min(Math.max(moonBrightness * 0.25F, 0.0F), worldAge);
        if (base == Difficulty.EASY) {
            local *= 0.5F;
        }
        return base.m_19028_() * (0.75F + worldAge + local);
    }

    private static float clamp(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    public float m_19056_() {
        return effectiveDifficulty;
    }
}
