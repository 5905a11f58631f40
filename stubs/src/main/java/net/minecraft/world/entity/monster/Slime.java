// Stand-in for Minecraft 1.19.2's Slime (not the game's code): used by mctweakparadise only with instanceof.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }
}
