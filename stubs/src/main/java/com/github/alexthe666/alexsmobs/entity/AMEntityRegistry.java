// Stand-in for Alex's Mobs' AMEntityRegistry (not the mod's code): registers the cachalot whale type that mctweakparadise matches by class name.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class AMEntityRegistry {
    public static final EntityType<EntityCachalotWhale> CACHALOT_WHALE = Registry.f_122826_.register(
            new ResourceLocation("alexsmobs", "cachalot_whale"),
            new EntityType<>(EntityCachalotWhale::new, MobCategory.WATER_CREATURE, 9.0F, 4.0F));
}
