// Stand-in for Minecraft 1.19.2's PathfinderMob (not the game's code): the owner type of MoveToBlockGoal.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
