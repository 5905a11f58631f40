/*
 * Scales a non-player living entity's max health, attack damage, attack speed, armor and armor
 * toughness by a factor taken from the difficulty read at its position, only on a ServerLevel.
 * That value is reduced by an offset chosen by the world difficulty and clamped to 0..5.12. Each
 * attribute then becomes current plus current times factor times multiplier, with caps or floors
 * on some of them. There is no configurable state, so the JSON holds only the name, and the
 * message and tooltip setters do nothing.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Action scaling a mob's attributes with the local area difficulty
 */
public class FollowAreaDifficultyActionResult implements IActionResult {
    final String name = "followAreaDifficulty";
    /**
     * Fixed at 10, so a clamped factor of 0.5 makes each scaled value 1 + 0.5 * 10 = 6 times its
     * current value.
     */
    private final double multiplier = 10;
    /**
     * Always false, because setShowTooltip ignores its argument.
     */
    private final boolean showTooltip = false;

    public FollowAreaDifficultyActionResult() {

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos worldPosition, @Nullable Entity entityWhoClicked) {
        int result = -1;
        if (!(level instanceof ServerLevel)) return result;
        // Players are excluded. Each run reads the current values, so running twice on one mob
        // scales values that were already scaled.
        if(entityWhoClicked != null && entityWhoClicked instanceof LivingEntity && !(entityWhoClicked instanceof Player)) {
            LivingEntity livingEntity = (LivingEntity) entityWhoClicked;
            float current_difficulty = entityWhoClicked.f_19853_.m_6436_(entityWhoClicked.m_20097_()).m_19056_();
            // Following the square area difficulty
            current_difficulty -= entityWhoClicked.f_19853_.m_46791_() == Difficulty.NORMAL ? 1.5F : entityWhoClicked.f_19853_.m_46791_() == Difficulty.HARD ? 2.5F : 0.5F;
            // At 0 the values stay as they are, apart from the floor on health and the minimum of
            // 1 on armor and toughness.
            current_difficulty = Mth.m_14036_(current_difficulty, 0.0F, 5.12F);
            // Changing the variables
            // Max Health
            AttributeInstance max_health = livingEntity.m_21051_(Attributes.f_22276_);
            if(max_health != null) {
                double current_max_health = livingEntity.m_21233_();
                // The new maximum is floored: a maximum of 20 at factor 0.5 gives 20 + 20 * 0.5 *
                // 10 = 120.
                max_health.m_22100_(Attributes.f_22276_.m_6740_(Math.floor(current_max_health + current_max_health * current_difficulty * multiplier)));
                // Health is set to the new maximum right away, so the mob does not keep its old
                // health under the higher cap.
                livingEntity.m_21153_(livingEntity.m_21233_());
            }
            // Attack Damages
            AttributeInstance attack_damage = livingEntity.m_21051_(Attributes.f_22281_);
            if(attack_damage != null) {
                double current_attack_damage = attack_damage.m_22115_();
                attack_damage.m_22100_(Attributes.f_22281_.m_6740_(current_attack_damage + current_attack_damage * current_difficulty * multiplier));

            }
            // Attack Speed
            AttributeInstance attack_speed = livingEntity.m_21051_(Attributes.f_22283_);
            if(attack_speed != null) {
                double current_attack_speed = attack_speed.m_22115_();
                // Capped at 10 after scaling: a speed of 4 at factor 0.5 would give 24 and is cut
                // to 10.
                attack_speed.m_22100_(Attributes.f_22283_.m_6740_(Math.min(10, current_attack_speed + current_attack_speed * current_difficulty * multiplier)));
            }

            // Armor
            AttributeInstance armor = livingEntity.m_21051_(Attributes.f_22284_);
            if(armor != null) {
                double current_armor = armor.m_22115_();
                // A minimum of 1, so a mob with 0 armor ends with 1.
                armor.m_22100_(Attributes.f_22284_.m_6740_(Math.max(1, current_armor + current_armor * current_difficulty * multiplier)));
            }

            // Armor Toughness
            AttributeInstance armor_toughness = livingEntity.m_21051_(Attributes.f_22285_);
            if(armor_toughness != null) {
                double current_armor_toughness = armor_toughness.m_22115_();
                // The same minimum of 1 applies, so zero toughness becomes 1.
                armor_toughness.m_22100_(Attributes.f_22285_.m_6740_(Math.max(1, current_armor_toughness + current_armor_toughness * current_difficulty * multiplier)));
            }

        }
        // Returns -1 whether or not any attributes were changed.
        return -1;
    }

    @Override
    public Component getMessage() {
        return null;
    }
    @Override
    public String getMessageString() {
        return "";
    }
    @Override
    public IActionResult setMessage(String message) {
        return this;
    }

    @Override
    public JsonObject serializeToJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        return jsonObject;
    }

    @Override
    public FollowAreaDifficultyActionResult deserializeFromJson(JsonObject jsonObject) {
        // There is no state to restore, so the JSON is ignored.
        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        if(actionResult instanceof FollowAreaDifficultyActionResult) {
            // multiplier is the same constant in every instance, so any two instances compare
            // equal.
            return ((FollowAreaDifficultyActionResult)actionResult).multiplier == multiplier;
        }
        return false;
    }

    @Override
    public boolean showTooltip() {
        return showTooltip;
    }

    @Override
    public IActionResult setShowTooltip(boolean showTooltip) {
        return this;
    }

    @Override
    public Component getEffectDisplayName() {
        return null;
    }

    @Override
    public String toString() {

        return "" + ChatFormatting.YELLOW + name;
    }
}
