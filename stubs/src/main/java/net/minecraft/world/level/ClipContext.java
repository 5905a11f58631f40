// Stand-in for Minecraft 1.19.2's ClipContext (not the game's code): only what mctweakparadise calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;

    /**
     * Fluid and entity are ignored here; vanilla keeps both for fluid and collision-shape checks.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public boolean blocks(BlockState state) {
        return block == Block.OUTLINE ? !state.m_60795_() : state.hasCollision();
    }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }
}
