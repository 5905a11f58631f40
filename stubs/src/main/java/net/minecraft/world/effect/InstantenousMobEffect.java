// Stand-in for Minecraft 1.19.2's InstantenousMobEffect (not the game's code): only what the stand-ins call.
package net.minecraft.world.effect;

public class InstantenousMobEffect extends MobEffect {
    public InstantenousMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean isInstantenous() {
        return true;
    }
}
