/*
 * Holds a dimension and an optional red message for a deny-item-placement rule, and moves them to
 * and from JSON under the name deny_item_place_in. executeAction does nothing and returns 0, so
 * the object serves only as data read through getDimension and getMessage. The constructor,
 * setMessage and deserializeFromJson fill the state that serializeToJson, equals and toString read
 * back.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.google.gson.JsonObject;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Action denying item placement in a dimension
 */
public class DenyItemPlaceActionResult implements IActionResult {
    /**
     * deserializeFromJson never reads "name" back, so it is fixed per class rather than per JSON
     * object.
     */
    final String name = "deny_item_place_in";
    private String message = "";
    /**
     * Null means no dimension: serializeToJson then omits the key, equals uses Objects.equals so
     * two nulls match, and toString prints an empty dimension.
     */
    private ResourceLocation dimension = null;

    public DenyItemPlaceActionResult() {

    }

    public DenyItemPlaceActionResult(ResourceLocation dimension) {
        this.dimension = dimension;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos worldPosition, @Nullable Entity entityWhoClicked) {
        // Returns 0 without touching the level, the position or the entity.
        return 0;
    }

    public ResourceLocation getDimension() {
        return dimension;
    }

    @Override
    public Component getMessage() {
        // An empty message yields null rather than an empty component.
        if(!message.isEmpty()) {
            return Component.m_237113_(message).m_130940_(ChatFormatting.RED);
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
        // The empty message is left out, and this round-trips because deserializeFromJson keeps
        // the empty default when the key is missing.
        if(!message.isEmpty()) {
            jsonObject.addProperty("message", message);
        }
        if (dimension != null) {
            jsonObject.addProperty("dimension", dimension.toString());
        }
        return jsonObject;
    }

    @Override
    public DenyItemPlaceActionResult deserializeFromJson(JsonObject jsonObject) {
        // Keys are optional, and a missing key leaves the current field untouched, so a reused
        // instance keeps its earlier values.
        if (jsonObject.has("message")) {
            this.message = jsonObject.get("message").getAsString();
        }
        if (jsonObject.has("dimension")) {
            // Parses the text that serializeToJson wrote from the location's toString.
            this.dimension = new ResourceLocation(jsonObject.get("dimension").getAsString());
        }
        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        if (actionResult instanceof DenyItemPlaceActionResult) {
            // Compares message and dimension only, because the name is constant for the class.
            return ((DenyItemPlaceActionResult)actionResult).message.equals(this.message) && Objects.equals(((DenyItemPlaceActionResult)actionResult).dimension, this.dimension);
        }

        return false;
    }

    @Override
    public boolean showTooltip() {
        return false;
    }

    @Override
    public IActionResult setShowTooltip(boolean showTooltip) {
        // The flag is ignored, and showTooltip returns false for this action.
        return this;
    }

    @Override
    public Component getEffectDisplayName() {
        return Component.m_237113_("Deny Block Place").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC);
    }

    @Override
    public String toString() {

        // The dimension's m_135815_ value is looked up as a translatable key and its text is
        // shown. With no dimension the suffix is empty.
        return "" + ChatFormatting.YELLOW + name + ChatFormatting.RESET + " Dimension : " + (dimension != null ? Component.m_237115_(dimension.m_135815_()).getString() : "");
    }
}
