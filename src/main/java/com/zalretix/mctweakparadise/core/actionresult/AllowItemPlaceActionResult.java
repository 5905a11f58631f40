/*
 * Action result that holds an optional dimension and message under the name
 * allow_item_place_only_in. Executing it does nothing. Callers read it through getDimension,
 * getMessage and its JSON form: both values round-trip through serializeToJson and
 * deserializeFromJson, and the tooltip is always off.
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

public class AllowItemPlaceActionResult implements IActionResult {

    /**
     * Registry key, and the "name" property written to JSON and used by
     * ActionResultRegistry.fromJson to pick this class.
     */
    final String name = "allow_item_place_only_in";

    private String message = "";
    private ResourceLocation dimension = null;

    public AllowItemPlaceActionResult() {
    }

    public AllowItemPlaceActionResult(ResourceLocation dimension) {
        this.dimension = dimension;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos pos, @Nullable Entity entity) {
        // Always returns 0 with no effect on the level or the entity.
        return 0;
    }

    public ResourceLocation getDimension() {
        return dimension;
    }

    @Nullable
    @Override
    public Component getMessage() {
        // Returns null instead of an empty component when no message was set.
        if (!message.isEmpty()) {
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

        jsonObject.addProperty("name", this.name);
        // Only set values are written, so a default instance becomes {"name":
        // "allow_item_place_only_in"}.
        if (!message.isEmpty()) {
            jsonObject.addProperty("message", message);
        }
        if (dimension != null) {
            jsonObject.addProperty("dimension", dimension.toString());
        }

        return jsonObject;
    }

    @Override
    public AllowItemPlaceActionResult deserializeFromJson(JsonObject jsonObject) {
        // Each property is optional. A missing key keeps the value already held, which is the
        // empty message or the null dimension on a new instance.
        if (jsonObject.has("message")) {
            message = jsonObject.get("message").getAsString();
        }
        if (jsonObject.has("dimension")) {
            dimension = new ResourceLocation(jsonObject.get("dimension").getAsString());
        }

        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        if (actionResult instanceof AllowItemPlaceActionResult) {
            // Two instances match when their messages are equal and their dimensions are equal or
            // both null.
            return ((AllowItemPlaceActionResult) actionResult).message.equals(message) && Objects.equals(((AllowItemPlaceActionResult) actionResult).dimension, dimension);
        }

        return false;
    }

    @Override
    public boolean showTooltip() {
        return false;
    }

    @Override
    public IActionResult setShowTooltip(boolean showTooltip) {
        // nothing to do here
        return this;
    }

    @Override
    public Component getEffectDisplayName() {
        return Component.m_237113_("Allow Item Place").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC);
    }

    @Override
    public String toString() {
        // The § sequences are Minecraft formatting codes. Without a dimension, nothing follows the
        // label.
        return "§e" + name + "§r Dimension : " + (dimension != null ? Component.m_237115_(dimension.m_135815_()).getString() : "");
    }
}
