// Stand-in for Minecraft 1.19.2's Vex (not the game's code): a plain monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Vex extends Monster {
    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
    }
}
