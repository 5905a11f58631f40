/*
 * Applies a mob effect to a player chosen from the entity passed in, only on a ServerLevel and
 * only after a percent-chance roll passes. A player entity receives the effect directly. Another
 * living entity passes it to the player behind its recorded damage source, or, when it has no
 * damage source, to the player returned by level.m_45930_. The duration is stored in seconds and
 * turned into ticks at execution. The effect is serialized as the number from MobEffect.m_19459_
 * and read back with m_19453_.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Action applying a mob effect to a player
 */
public class EffectActionResult implements IActionResult {
    final String name = "effect";
    /**
     * Null until set. executeAction, serializeToJson, getEffectDisplayName and toString read it
     * without a check, and equals guards only the other side's effect.
     */
    private MobEffect effect;
    private double chances = 100.0D;
    private String message = "";
    /**
     * In seconds, multiplied by 20 for ticks, so 5 gives 100 ticks. Zero is special-cased to 30
     * ticks.
     */
    private int duration = 5;
    private int amplifier = 1;
    private boolean showTooltip = true;

    public EffectActionResult() {

    }

    public EffectActionResult(MobEffect effect, double chances, int duration, boolean showTooltip) {
        // This shorter constructor fixes the amplifier at 1.
        this(effect, chances, duration, 1, showTooltip);
    }

    public EffectActionResult(MobEffect effect, double chances, int duration, int amplifier, boolean showTooltip) {
        this.effect = effect;
        this.chances = chances;
        this.duration = duration;
        this.amplifier = amplifier;
        this.showTooltip = showTooltip;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos worldPosition, @Nullable Entity entityWhoClicked) {
        int result = -1;
        // Client levels return -1 before rolling, so the random source is drawn only on the
        // server.
        if (!(level instanceof ServerLevel)) return result;
        if (entityWhoClicked != null && level.f_46441_.m_188500_() < chances / 100.0D) {
            Player player = null;
            if (entityWhoClicked instanceof Player) {
                player = (Player) entityWhoClicked;
            }
            else if (entityWhoClicked instanceof LivingEntity) {
                DamageSource ds = ((LivingEntity) entityWhoClicked).m_21225_();
                // A recorded damage source decides alone: if its m_7639_ entity is not a player,
                // no nearby-player search happens and nothing is applied.
                if (ds != null) {
                    Entity killedBy = ds.m_7639_();
                    if (killedBy instanceof Player) {
                        player = (Player) killedBy;
                    }
                }
                else {
                    // Reached only when the living entity has no damage source. A null return
                    // keeps the result at -1.
                    player = level.m_45930_(entityWhoClicked, 10.0);
                }
            }
            if (player != null) {
                MobEffectInstance mobeffectinstance;
                // A zero duration becomes 30 ticks instead of a zero-length effect, while 3
                // becomes 60 ticks.
                if (duration == 0) {
                    mobeffectinstance = new MobEffectInstance(effect, 30, amplifier , false, true);
                }
                else {
                    mobeffectinstance = new MobEffectInstance(effect, duration * 20 , amplifier, false, true);
                }
                // The entity passed in is given as the effect's source, even when the target is a
                // different player.
                player.m_147207_(mobeffectinstance, entityWhoClicked);
                result = 0;
            }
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
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("amplifier", amplifier);
        jsonObject.addProperty("effect", MobEffect.m_19459_(effect));
        jsonObject.addProperty("showTooltip", showTooltip);
        if(!message.isEmpty()) {
            jsonObject.addProperty("message", message);
        }
        return jsonObject;
    }

    @Override
    public EffectActionResult deserializeFromJson(JsonObject jsonObject) {
        if(jsonObject.has("chances")) {
            this.chances = jsonObject.get("chances").getAsDouble();
        }
        if(jsonObject.has("duration")) {
            this.duration = jsonObject.get("duration").getAsInt();
        }
        if(jsonObject.has("amplifier")) {
            this.amplifier = jsonObject.get("amplifier").getAsInt();
        }
        if(jsonObject.has("message")) {
            this.message = jsonObject.get("message").getAsString();
        }
        if(jsonObject.has("effect")) {
            // Expects the numeric form that serializeToJson writes.
            this.effect = MobEffect.m_19453_(jsonObject.get("effect").getAsInt());
        }
        if(jsonObject.has("showTooltip")) {
            this.showTooltip = jsonObject.get("showTooltip").getAsBoolean();
        }
        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        // Only the other side's effect is null-checked, so this.effect must be set. Message and
        // showTooltip are not compared.
        if(actionResult instanceof EffectActionResult && ((EffectActionResult) actionResult).effect != null) {
            return ((EffectActionResult)actionResult).effect.m_19481_().equals(this.effect.m_19481_())
                    && ((EffectActionResult)actionResult).chances == this.chances
                    && ((EffectActionResult)actionResult).duration == this.duration
                    && ((EffectActionResult)actionResult).amplifier == this.amplifier;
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
        // Appends a space and the amplifier when it is above 0, or a bare space otherwise. The
        // text is styled with the effect's m_19483_().m_19497_() value plus italic.
        return Component.m_237115_(effect.m_19481_()).m_130946_(" " + (amplifier > 0 ? amplifier : "")).m_130944_(effect.m_19483_().m_19497_(), ChatFormatting.ITALIC);
    }

    @Override
    public String toString() {

        return "" + ChatFormatting.YELLOW + name + " " + ChatFormatting.DARK_GREEN + Component.m_237115_(effect.m_19481_()).getString() + ChatFormatting.RESET + " duration : " + duration + " - chances : " + chances + " - amplifier : " + amplifier;
    }
}
