/*
 * Represents an action result named increaseAreaDifficulty that carries a fixed difficulty
 * multiplier and does nothing in the world when executed. Serialization writes only the name, and
 * deserialization hands back the same instance unchanged, so JSON can never change the multiplier.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class IncreaseAreaDifficultyActionResult implements IActionResult {
    final String name = "increaseAreaDifficulty";

    /**
     * Always 100: no constructor or setter assigns it. Because equals compares only this value,
     * any two instances of this class are equal.
     */
    private final int difficultyMultiplier = 100;
    private final boolean showTooltip = false;

    public int getDifficultyMultiplier() {
        return this.difficultyMultiplier;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos blockPos, @Nullable Entity entity) {
        // Leaves the level untouched and always reports 0, whatever position or entity is passed.
        return 0;
    }

    @Override
    public Component getMessage() { return null; }
    @Override
    public String getMessageString() { return ""; }
    @Override
    public IActionResult setMessage(String message) { return this; }

    @Override
    public JsonObject serializeToJson() {
        // Only the name goes into the JSON, which matches deserializeFromJson reading nothing
        // back.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", this.name);
        return jsonObject;
    }

    @Override
    public IncreaseAreaDifficultyActionResult deserializeFromJson(JsonObject json) { return this; }

    @Override
    public boolean equals(IActionResult actionResult) {
        if (actionResult instanceof IncreaseAreaDifficultyActionResult) {
            return ((IncreaseAreaDifficultyActionResult) actionResult).difficultyMultiplier == this.difficultyMultiplier;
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
    public String toString() { return "\u00a7e" + name; }
}
