// Stand-in for Minecraft 1.19.2's Cod (not the game's code): a plain fish that mctweakparadise spawns as a decoy target.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * In Minecraft, Cod extends AbstractSchoolingFish.
 */
public class Cod extends PathfinderMob {
    public Cod(EntityType<? extends Cod> type, Level level) {
        super(type, level);
    }
}
