/*
 * Action result that, on a server level and with a chance given as a percentage, acts on a player
 * linked to the affected entity. executeAction picks the player from the entity itself, from the
 * source of the entity's m_21225_ damage, or from m_45930_ with distance 10. It then either calls
 * m_20254_ with the duration or, when the duration is 0, applies a periodic step. The chance,
 * duration, message and tooltip flag round-trip through JSON.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.registry.DamageSources;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BurnActionResult implements IActionResult {

    final String name = "burn";

    /**
     * A percentage compared as chances / 100 against a random draw. At 100 the roll passes for any
     * draw below 1.0; at 25, only for draws below 0.25.
     */
    private double chances = 100;
    private String message = "";
    /**
     * A value of zero selects the periodic branch in executeAction, in place of a single m_20254_
     * call with this value.
     */
    private int duration = 5;
    private boolean showTooltip = true;

    public BurnActionResult() {
    }

    public BurnActionResult(double chances, int duration, boolean showTooltip) {
        this.chances = chances;
        this.duration = duration;
        this.showTooltip = showTooltip;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos pos, @Nullable Entity entity) {
        // -1 reports that nothing was applied. It becomes 0 only after a player has been found.
        int result = -1;
        // A null entity, a level that is not a ServerLevel, or a failed roll leaves the result at
        // -1.
        if (level instanceof ServerLevel && entity != null && level.f_46441_.m_188500_() < chances / 100) {
            Player player = null;
            if (entity instanceof Player) {
                player = (Player) entity;
            }

            // For a living entity, a Player returned by the damage source's m_7639_ overrides the
            // entity. A source whose m_7639_ is not a Player keeps the earlier choice. When
            // m_21225_ returns null, the result of m_45930_ replaces the choice and may itself be
            // null.
            if (entity instanceof LivingEntity) {
                DamageSource ds = ((LivingEntity) entity).m_21225_();
                if (ds != null) {
                    Entity killedBy = ds.m_7639_();
                    if (killedBy instanceof Player) {
                        player = (Player) killedBy;
                    }
                } else {
                    player = level.m_45930_(entity, 10);
                }
            }

            if (player != null) {
                // With duration 0, the step runs only when f_19797_ is a multiple of 20; for
                // example, counter values 0 to 39 trigger it twice. The damage is m_21233_() / 20,
                // so a return value of 20 gives 1.0.
                if (duration == 0) {
                    if (player.f_19797_ % 20 == 0) {
                        player.m_20254_(1);
                        if (player.m_6469_(DamageSources.burningDamageSource(), player.m_21233_() / 20f)) {
                            LogHelper.debug("HOT!");
                        }
                    }
                } else {
                    player.m_20254_(duration);
                }

                // This is set even when the periodic branch skipped the step on this call.
                result = 0;
            }
        }

        return result;
    }

    @Nullable
    @Override
    public Component getMessage() {
        if (!message.isEmpty()) {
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

        jsonObject.addProperty("name", this.name);
        jsonObject.addProperty("chances", chances);
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("showTooltip", showTooltip);
        if (!message.isEmpty()) {
            jsonObject.addProperty("message", message);
        }

        return jsonObject;
    }

    @Override
    public BurnActionResult deserializeFromJson(JsonObject jsonObject) {
        if (jsonObject.has("chances")) {
            chances = jsonObject.get("chances").getAsDouble();
        }
        if (jsonObject.has("duration")) {
            duration = jsonObject.get("duration").getAsInt();
        }
        if (jsonObject.has("message")) {
            message = jsonObject.get("message").getAsString();
        }
        if (jsonObject.has("showTooltip")) {
            showTooltip = jsonObject.get("showTooltip").getAsBoolean();
        }

        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        if (actionResult instanceof BurnActionResult) {
            // Only chances and duration are compared. The message and the tooltip flag are
            // ignored.
            return ((BurnActionResult) actionResult).chances == chances && ((BurnActionResult) actionResult).duration == duration;
        }

        return false;
    }

    @Override
    public boolean showTooltip() {
        return showTooltip;
    }

    @Override
    public IActionResult setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;

        return this;
    }

    @Override
    public Component getEffectDisplayName() {
        return Component.m_237113_("HOT!").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC);
    }

    @Override
    public String toString() {
        return "§e" + name +"§r" + " duration : " + duration + " - chances : " + chances;
    }
}
