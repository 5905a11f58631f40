// Stand-in for Minecraft 1.19.2's PathNavigation (not the game's code): no pathfinding, moveTo puts the mob where it is sent.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

public class PathNavigation {
    protected final Mob mob;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.speedModifier = speedModifier;
        mob.m_6034_(x, y, z);
        return true;
    }
}
