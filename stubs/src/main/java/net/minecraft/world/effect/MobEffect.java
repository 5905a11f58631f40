// Stand-in for Minecraft 1.19.2's MobEffect (not the game's code): only what mctweakparadise and the stand-ins call.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public static int m_19459_(MobEffect effect) {
        return MobEffects.idOf(effect);
    }

    public static MobEffect m_19453_(int id) {
        return MobEffects.byId(id);
    }

    public String m_19481_() {
        ResourceLocation key = Registry.f_122823_.m_7981_(this);
        // An unregistered effect gives "effect.unregistered" in this stub; the game's description
        // id helper gives "effect.unregistered_sadface".
        return key == null ? "effect.unregistered" : "effect." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    public boolean isInstantenous() {
        return false;
    }

    @Override
    public String toString() {
        return m_19481_();
    }
}
