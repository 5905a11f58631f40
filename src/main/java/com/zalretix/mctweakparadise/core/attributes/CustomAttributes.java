/*
 * Groups the overrides read from one file with the entity type that file names. It tests entities
 * against that type and applies each override in file order.
 */
package com.zalretix.mctweakparadise.core.attributes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class CustomAttributes {
    private final EntityType<?> entityType;
    private final List<CustomAttribute> attributes = new ArrayList<>();

    public CustomAttributes(EntityType<?> entityType) {
        this.entityType = entityType;
    }

    /**
     * Elements that are not JSON objects are skipped. Overrides accumulate, so calling this twice
     * keeps both sets.
     */
    public void deserializeFromJson(JsonArray jsonArray) {
        for (JsonElement jsonElement : jsonArray) {
            if (jsonElement.isJsonObject()) {
                CustomAttribute customAttribute = new CustomAttribute();
                customAttribute.deserializeFromJson(jsonElement.getAsJsonObject());
                attributes.add(customAttribute);
            }
        }
    }

    @Override
    public String toString() {
        return "Entity : (" + this.attributes.size() + " attributes)" + entityType.m_20675_() + " - " + this.attributes;
    }

    public boolean applyToEntity(LivingEntity entity) {
        // Compares the entity's m_6095_() with the stored type using equals. AttributesHandler
        // calls this as a gate before applyAttributes.
        return entity.m_6095_().equals(entityType);
    }

    public void applyAttributes(LivingEntity entity) {
        // The order follows the JSON array, so a later override of the same attribute wins.
        for (CustomAttribute customAttribute : attributes) {
            customAttribute.applyAttribute(entity);
        }
    }
}
