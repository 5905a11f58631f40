/*
 * Creates an explosion at a block position with the set radius and
 * Explosion.BlockInteraction.DESTROY, only on a ServerLevel and only when a percent-chance roll
 * passes. The entity passed in is handed to the explosion call as is and may be null. chances,
 * radius, message and showTooltip round-trip through JSON, while equals compares only chances and
 * radius.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

/**
 * Action causing an explosion at the position
 */
public class ExplodeActionResult implements IActionResult {
    final String name = "explode";
    private double chances = 100.0D;
    private String message = "";
    /**
     * Passed to m_46511_ as the explosion size, with a default of 3.
     */
    private int radius = 3;
    private boolean showTooltip = true;

    public ExplodeActionResult() {

    }

    public ExplodeActionResult(double chances, int radius, boolean showTooltip) {
        this.chances = chances;
        this.radius = radius;
        this.showTooltip = showTooltip;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos worldPosition, @Nullable Entity entityWhoClicked) {
        int result = -1;
        // Client levels return -1, so the explosion call happens only on the server.
        if (!(level instanceof ServerLevel)) return result;
        // chances 100 compares against 1.0, and 25 compares against 0.25.
        if (level.f_46441_.m_188500_() < chances / 100.0D) {
            level.m_46511_(entityWhoClicked, worldPosition.m_123341_(), worldPosition.m_123342_(), worldPosition.m_123343_(), radius, Explosion.BlockInteraction.DESTROY);
            // 666 marks a triggered explosion. It differs from the 0 that the drop and effect
            // actions return on success and from -1 for nothing done.
            result = 666;
        }
        return result;
    }

    @Override
    public Component getMessage() {
        if(!message.isEmpty()) {
            return Component.m_237113_(message);
        }
        return null;
    }

    @Override
    public String getMessageString() {
        return message;
    }

    @Override
    public IActionResult setMessage(String message) {
        this.message = message;
        return this;
    }


    @Override
    public JsonObject serializeToJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("chances", chances);
        jsonObject.addProperty("radius", radius);
        jsonObject.addProperty("showTooltip", showTooltip);
        if(!message.isEmpty()) {
            jsonObject.addProperty("message", message);
        }
        return jsonObject;
    }

    @Override
    public ExplodeActionResult deserializeFromJson(JsonObject jsonObject) {
        // Missing keys keep the current values.
        if(jsonObject.has("chances")) {
            this.chances = jsonObject.get("chances").getAsDouble();
        }
        if(jsonObject.has("radius")) {
            this.radius = jsonObject.get("radius").getAsInt();
        }
        if(jsonObject.has("message")) {
            this.message = jsonObject.get("message").getAsString();
        }
        if(jsonObject.has("showTooltip")) {
            this.showTooltip = jsonObject.get("showTooltip").getAsBoolean();
        }
        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        if(actionResult instanceof ExplodeActionResult) {
            // Message and showTooltip are left out, so two explosions that differ only in those
            // are equal.
            return ((ExplodeActionResult)actionResult).chances == this.chances
                    && ((ExplodeActionResult)actionResult).radius == this.radius;

        }
        return false;
    }

    @Override
    public boolean showTooltip() {
        return this.showTooltip;
    }

    @Override
    public IActionResult setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
        return this;
    }

    @Override
    public Component getEffectDisplayName() {
        // A fixed red italic label that does not depend on radius or chances.
        return Component.m_237113_("Explodes").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC);
    }

    @Override
    public String toString() {

        return "" + ChatFormatting.YELLOW + name + ChatFormatting.RESET + " radius : " + radius + " - chances : " + chances;
    }
}
