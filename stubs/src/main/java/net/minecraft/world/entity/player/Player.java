// Stand-in for Minecraft 1.19.2's Player (not the game's code): only what mctweakparadise and the stand-ins call.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    /**
     * Reads a flag of the abilities object; Minecraft leaves this method abstract, for the client
     * and server player classes to answer from the game mode.
     */
    public boolean isCreative() {
        return abilities.f_35937_;
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    @Override
    public float m_20192_() {
        return 1.62F;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack value = stack == null ? ItemStack.f_41583_ : stack;
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, value);
            case OFFHAND -> inventory.f_35976_.set(0, value);
            default -> inventory.f_35975_.set(slot.getIndex(), value);
        }
    }

    /**
     * Rejects every source while abilities.f_35934_ is set, and otherwise goes straight to the
     * living-entity check without Minecraft's per-difficulty scaling of damage.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.f_35934_) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected void onDeath() {
    }

    @Override
    public void tick() {
        super.tick();
        foodData.tick();
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_HERE(null),
        NOT_POSSIBLE_NOW("block.minecraft.bed.no_sleep"),
        TOO_FAR_AWAY("block.minecraft.bed.too_far_away"),
        OBSTRUCTED("block.minecraft.bed.obstructed"),
        OTHER_PROBLEM(null),
        NOT_SAFE("block.minecraft.bed.not_safe");

        private final String messageKey;

        BedSleepingProblem(String messageKey) {
            this.messageKey = messageKey;
        }

        public Component getMessage() {
            return messageKey == null ? null : Component.m_237115_(messageKey);
        }
    }
}
