/*
 * Builds a new burning damage source, identified by "mctweak_burning", on every call.
 */
package com.zalretix.mctweakparadise.registry;

import net.minecraft.world.damagesource.DamageSource;

public class DamageSources {

    public static DamageSource burningDamageSource() {
        return new DamageSource("mctweak_burning").m_19380_().m_19382_().m_238403_().m_19386_();
    }
}
