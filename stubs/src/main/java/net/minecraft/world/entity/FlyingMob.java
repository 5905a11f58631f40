// Stand-in for Minecraft 1.19.2's FlyingMob (not the game's code): used by mctweakparadise only with instanceof.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class FlyingMob extends Mob {
    protected FlyingMob(EntityType<? extends FlyingMob> type, Level level) {
        super(type, level);
    }
}
