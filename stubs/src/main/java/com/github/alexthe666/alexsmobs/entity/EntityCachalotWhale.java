// Stand-in for Alex's Mobs' EntityCachalotWhale (not the mod's code): a plain mob that mctweakparadise matches by class name.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class EntityCachalotWhale extends PathfinderMob {
    public EntityCachalotWhale(EntityType<? extends EntityCachalotWhale> type, Level level) {
        super(type, level);
    }
}
