// Stand-in for Minecraft 1.19.2's Skeleton (not the game's code): a plain monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * In Minecraft, Skeleton extends AbstractSkeleton.
 */
public class Skeleton extends Monster {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }
}
