/*
 * Parses one text rule that bars either a single entity type or every entity of a mod from one
 * dimension, and answers whether an entity or entity type falls under it. The constructor fixes
 * all fields and the valid flag. isValid adds a check that the dimension resolves on the server,
 * and the two isEntityBlacklisted overloads do the matching.
 */
package com.zalretix.mctweakparadise.core.spawning;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

public class DimensionSpawnBlacklist {

    private final ResourceKey<Level> blacklistedDimension;
    private final boolean singleMob;
    private final EntityType<?> entityType;
    private final String modName;
    private final boolean valid;

    /**
     * Angle brackets are removed and the rest is split on "-":
     * "<minecraft:zombie-minecraft:the_nether>" gives mob minecraft:zombie in dimension
     * minecraft:the_nether. Parts past the second are ignored, and a name containing "-" is split
     * at that point too.
     */
    public DimensionSpawnBlacklist(String s) {
        String[] split = s.replace("<", "").replace(">", "").split("-");
        if (split.length > 1) {
            String mob = split[0];
            String dimension = split[1];
            ResourceLocation resourcelocation = new ResourceLocation(dimension);
            this.blacklistedDimension = ResourceKey.m_135785_(Registry.f_122819_, resourcelocation);
            // A mob part containing "*" works as a mod wildcard: "somemod:*" keeps the namespace
            // somemod and is valid only when that mod is loaded.
            if(mob.contains("*")) {
                this.entityType = null;
                this.singleMob = false;
                this.modName = mob.split(":")[0];
                this.valid = ModList.get().isLoaded(this.modName);
            } else {
                // A single mob is valid only when m_20632_ resolves the id to a type.
                this.entityType = EntityType.m_20632_(mob).orElse(null);
                this.singleMob = true;
                this.modName = "";
                this.valid = this.entityType != null;
            }

        } else {
            // Input without a "-" gives an invalid rule with a null dimension and a null type.
            this.modName = "";
            this.blacklistedDimension = null;
            this.entityType = null;
            this.singleMob = false;
            this.valid = false;
        }
    }

    public boolean isValid(Level level) {
        // When f_46443_ is false and m_7654_() is non-null, a dimension that m_129880_ cannot
        // resolve makes the rule invalid for this call. Otherwise only the flag set at
        // construction counts.
        if (!level.f_46443_ && level.m_7654_() != null) {
            ServerLevel serverlevel = level.m_7654_().m_129880_(this.blacklistedDimension);
            if (serverlevel == null)
                return false;
        }
        return this.valid;
    }

    public ResourceKey<Level> getBlacklistedDimensions() {
        return this.blacklistedDimension;
    }

    public boolean isSingleMob() {
        return this.singleMob;
    }

    public EntityType<?> getEntityType() {
        return this.entityType;
    }

    public String getModName() {
        return this.modName;
    }

    @Override
    public String toString() {
        if(this.valid)
            return (this.singleMob ? this.entityType.m_20675_() : this.modName + ":*") + " is blacklisted in " + this.blacklistedDimension.toString();
        else
            return "Invalid blacklist";
    }

    public boolean isEntityBlacklisted(Entity entity, ResourceKey<Level> dimension) {
        if (this.singleMob) {
            // This overload compares the dimension by its location for single mobs but by
            // reference for wildcards.
            return entity.m_6095_() == this.entityType && dimension.m_135782_().equals(this.blacklistedDimension.m_135782_());
        } else {
            ResourceLocation rl = EntityType.m_20613_(entity.m_6095_());
            return rl.m_135827_().equals(this.modName) && dimension == this.blacklistedDimension;
        }
    }

    public boolean isEntityBlacklisted(EntityType<?> entityType, ResourceKey<Level> dimension) {
        if (this.singleMob) {
            // Here both the type and the dimension are compared by reference.
            return entityType == this.entityType && dimension == this.blacklistedDimension;
        } else {
            ResourceLocation rl = EntityType.m_20613_(entityType);
            return rl.m_135827_().equals(this.modName) && dimension == this.blacklistedDimension;
        }
    }
}
