// Stand-in for Minecraft 1.19.2's Piglin (not the game's code): a plain piglin mob.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
    public Piglin(EntityType<? extends Piglin> type, Level level) {
        super(type, level);
    }
}
