// Stand-in for Minecraft 1.19.2's Explosion (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
    public final Level level;
    public final Entity source;
    public final double x;
    public final double y;
    public final double z;
    public final float radius;
    public final BlockInteraction blockInteraction;

    /**
     * Vanilla's constructor also takes a fire flag; this one has none.
     */
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.blockInteraction = blockInteraction;
    }

    public enum BlockInteraction {
        NONE, BREAK, DESTROY
    }
}
