/*
 * Spawns a random number of entities of a configured type near a block, gated by a percentage
 * chance and an optional dimension filter. Execution does anything only on a ServerLevel. It first
 * rolls the chance, then checks the dimension, and then adds each spawned entity at a nearby
 * position. Living spawns are made invulnerable to one damage source through EventHandler. The
 * return value is 0 if at least one entity was added, 1 when the dimension filter rejects the
 * level, and -1 otherwise. JSON stores the entity type by its registry key and leaves out an empty
 * dimension or message.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.zalretix.mctweakparadise.events.EventHandler;
import com.zalretix.mctweakparadise.helper.PositionHelper;
import com.zalretix.mctweakparadise.helper.RandomHelper;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SpawnActionResult implements IActionResult {
    final String name = "spawn";

    /**
     * Read as a percentage: it is divided by 100 before the roll. For example, 25 becomes 0.25,
     * and 100 is the default.
     */
    private double chances = 100;
    private EntityType<?> entityType;
    private String message = "";
    private int min = 1;
    private int max = 1;
    /**
     * An empty string turns the dimension filter off. Otherwise it must match the level's
     * dimension key string exactly.
     */
    private String dimension = "";
    private final boolean showTooltip = false;

    public SpawnActionResult() {}
    public SpawnActionResult(EntityType entityType, double chances) {
        this.entityType = entityType;
        this.chances = chances;
    }
    public SpawnActionResult(EntityType entityType, int min, int max, double chances) {
        this.entityType = entityType;
        this.chances = chances;
        if (min > max) {
            min = max - 1;
        }
        this.min = min;
        this.max = max;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos blockPos, @Nullable Entity entity) {
        // Remains -1 if the level is not a ServerLevel, the chance roll fails, or no spawned
        // entity gets added.
        int result = -1;
        if (level instanceof ServerLevel) {

            if (level.f_46441_.m_188500_() < this.chances / 100) {
                // The filter is checked only after the chance roll succeeds. A mismatch returns 1
                // before anything is spawned.
                if (!this.dimension.isEmpty() && !this.dimension.equals(level.m_46472_().m_135782_().toString())) return 1;

                // Both bounds are included. With min 1 and max 3, the count is 1, 2 or 3.
                int count = RandomHelper.randomBetweenIncluding(level.f_46441_, this.min, this.max);
                for (int i = 0; i < count; i++) {
                    Entity spawned = this.entityType.m_20615_(level);
                    // An entity that could not be created is skipped, so fewer than count entities
                    // may appear.
                    if (spawned != null) {
                        if (spawned instanceof LivingEntity) {
                            EventHandler.setEntityInvulnerableTo((LivingEntity) spawned, DamageSource.f_19310_);
                        }

                        BlockPos newPos = PositionHelper.getNearestSpawnableBlockFrom((ServerLevel) level, blockPos, spawned, 3, 2);

                        // Adding 0.5 to x and z centres the entity on the chosen block, while y
                        // stays at the block's base.
                        spawned.m_6034_(newPos.m_123341_() + 0.5, newPos.m_123342_(), newPos.m_123343_() + 0.5);
                        // One successful add is enough for 0. A later failed add does not reset
                        // it.
                        if (level.m_7967_(spawned)) {
                            result = 0;
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Component getMessage() {
        // An empty message yields null rather than an empty component.
        return !this.message.isEmpty() ? Component.m_237113_(this.message) : null;
    }

    @Override
    public String getMessageString() { return this.message; }

    @Override
    public IActionResult setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public JsonObject serializeToJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", this.name);
        jsonObject.addProperty("chances", this.chances);
        jsonObject.addProperty("min", this.min);
        jsonObject.addProperty("max", this.max);
        // The registry key string is written here and read back in deserializeFromJson through an
        // id tag.
        jsonObject.addProperty("entitytype", Registry.f_122826_.m_7981_(this.entityType).toString());
        if (!this.dimension.isEmpty()) {
            jsonObject.addProperty("dimension", this.dimension);
        }
        if (!this.message.isEmpty()) {
            jsonObject.addProperty("message", this.message);
        }
        return jsonObject;
    }

    @Override
    public SpawnActionResult deserializeFromJson(JsonObject json) {
        if (json.has("entitytype")) {
            CompoundTag compoundTag = new CompoundTag();
            // A tag holding only the id is built so that the entity type can be resolved from the
            // stored key string.
            compoundTag.m_128359_("id",json.get("entitytype").getAsString());
            this.entityType = EntityType.m_20637_(compoundTag).get();
        }
        if (json.has("chances")) this.chances = json.get("chances").getAsDouble();
        if (json.has("min")) this.min = json.get("min").getAsInt();
        if (json.has("max")) this.max = json.get("max").getAsInt();
        if (json.has("message")) this.message = json.get("message").getAsString();
        if (json.has("dimension")) this.dimension = json.get("dimension").getAsString();
        // Keeps the range usable after partial JSON. For example, min 4 with max 2 becomes 4 to 4,
        // which always spawns 4.
        if (this.min > this.max) this.max = this.min;
        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        if (actionResult instanceof SpawnActionResult) {
            // Message and dimension are ignored. Two spawns of the same type, chance and range are
            // equal even if their filters differ.
            return ((SpawnActionResult) actionResult).entityType.m_20675_().equals(this.entityType.m_20675_()) && ((SpawnActionResult) actionResult).chances == this.chances && ((SpawnActionResult) actionResult).min == this.min && ((SpawnActionResult) actionResult).max == this.max;
        } 
        return false;
    }

    @Override
    public boolean showTooltip() { return this.showTooltip; }
    @Override
    public IActionResult setShowTooltip(boolean showTooltip) { return this; }
    @Override
    public Component getEffectDisplayName() { return null; }

    @Override
    public String toString() { return "\u00a7e" + name + " \u00a72" + Component.m_237115_(this.entityType.m_20675_()).getString() + "\u00a7r - min : " + this.min + " - max : " + this.max + " - chances : " + this.chances; }
}
