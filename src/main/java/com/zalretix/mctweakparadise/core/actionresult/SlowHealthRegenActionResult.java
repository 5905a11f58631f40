/*
 * Keeps a float regen speed ratio under the name slowHealthRegen and follows the same structure as
 * SlowFoodRegenActionResult. The ratio round-trips through JSON under regenSpeedRatio, and
 * getRegenSpeedRatio exposes it to callers. Executing the action does nothing and returns 0. The
 * tooltip flag cannot be switched on.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class SlowHealthRegenActionResult implements IActionResult {
    final String name = "slowHealthRegen";

    /**
     * Defaults to 0 if it is not given through a constructor or JSON.
     */
    private float regenSpeedRatio;
    private final boolean showTooltip = false;

    public SlowHealthRegenActionResult() {}
    public SlowHealthRegenActionResult(double regenSpeedRatio) {
        // Narrowing to float means a double such as 0.3 is kept only approximately. Comparisons in
        // equals use that float value.
        this.regenSpeedRatio = (float) regenSpeedRatio;
    }
    public SlowHealthRegenActionResult(float regenSpeedRatio) {
        this.regenSpeedRatio = regenSpeedRatio;
    }

    public float getRegenSpeedRatio() {
        return this.regenSpeedRatio;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos blockPos, @Nullable Entity entity) {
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
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", this.name);
        jsonObject.addProperty("regenSpeedRatio", this.regenSpeedRatio);
        return jsonObject;
    }

    @Override
    public SlowHealthRegenActionResult deserializeFromJson(JsonObject json) {
        // Without the key, the previous ratio survives. The same instance is returned after being
        // changed in place.
        if (json.has("regenSpeedRatio")) {
            this.regenSpeedRatio = json.get("regenSpeedRatio").getAsFloat();
        }
        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        if (actionResult instanceof SlowHealthRegenActionResult) {
            // Equality depends only on the exact float ratio. Two instances built from 0.25 and
            // 0.25f compare equal, because 0.25 is exactly representable.
            return ((SlowHealthRegenActionResult) actionResult).regenSpeedRatio == this.regenSpeedRatio;
        }
        return false;
    }

    @Override
    public boolean showTooltip() { return this.showTooltip; }
    /**
     * The argument is discarded, so the tooltip stays off.
     */
    @Override
    public IActionResult setShowTooltip(boolean showTooltip) { return this; }
    @Override
    public Component getEffectDisplayName() {
        // The label is the same for every ratio.
        return Component.m_237113_("Slow Regen").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC);
    }

    @Override
    public String toString() { return "\u00a7e" + name + "\u00a7r speed ratio : " + this.regenSpeedRatio; }
}
