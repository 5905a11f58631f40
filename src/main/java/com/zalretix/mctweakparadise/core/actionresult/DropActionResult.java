/*
 * Drops copies of a configured item stack at a block position when a percent-chance roll passes
 * and an entity is given. The count is drawn from min to max, and both the constructor and
 * deserializeFromJson keep max at least min. The item is serialized as its m_41778_ value followed
 * by its tag text. deserializeFromJson rebuilds it through ItemHelper.getItemByName with the count
 * forced to 1.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.zalretix.mctweakparadise.helper.ItemHelper;
import com.zalretix.mctweakparadise.helper.RandomHelper;
import com.zalretix.mctweakparadise.helper.TagHelper;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Action dropping an item at the position
 */
public class DropActionResult implements IActionResult {
    final String name = "drop";
    /**
     * Percent value: executeAction divides it by 100 before comparing it with a value drawn from
     * level.f_46441_, so 50 compares against 0.5.
     */
    private double chances = 100.0D;
    /**
     * Must be set, through the constructor or deserializeFromJson, before executeAction,
     * serializeToJson, equals or toString, which all read it without a null check.
     */
    private ItemStack stack;
    private String message = "";
    private int min = 1;
    private int max = 1;

    public DropActionResult() {

    }

    public DropActionResult(ItemStack stack, int min, int max, double chances ) {
        this.stack = stack;
        this.chances = chances;
        this.min = min;
        // Clamps max so the range never inverts: min 3 and max 1 give max 3, which means three
        // drops every time.
        this.max = Math.max(min, max);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int executeAction(Level level, BlockPos worldPosition, @Nullable Entity entityWhoClicked) {
        // Stays -1 when the roll fails, when no entity is given, or when the count is 0.
        int result = -1;
        // The entity is required because each drop is added through the entity's own m_20193_
        // level rather than through the level argument.
        if (level.f_46441_.m_188500_() < chances / 100.0D && entityWhoClicked != null) {
            int count = RandomHelper.randomBetweenIncluding(level.f_46441_, min, max);
            // Each pass spawns one entity at the block's corner coordinates, so a count of 3 gives
            // three separate item entities.
            for (int i = 0; i < count; i++) {
                ItemEntity itemEntity =new ItemEntity(level,
                        worldPosition.m_123341_(), worldPosition.m_123342_(), worldPosition.m_123343_(), this.stack.m_41777_());
                // Only the last spawn decides the result: it is 0 if the final entity was added
                // and -1 if not, whatever happened to earlier ones.
                if (entityWhoClicked.m_20193_().m_7967_(itemEntity)) {
                    result = 0;
                } else {
                    result = -1;
                }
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
        jsonObject.addProperty("min", min);
        jsonObject.addProperty("max", max);
        // The tag's toString is appended only when a tag exists, and deserializeFromJson passes
        // this combined string to ItemHelper.getItemByName.
        jsonObject.addProperty("item", stack.m_41778_() + (stack.m_41783_() != null ? stack.m_41783_().toString() : ""));
        if(!message.isEmpty()) {
            jsonObject.addProperty("message", message);
        }
        return jsonObject;
    }

    @Override
    public DropActionResult deserializeFromJson(JsonObject jsonObject) {
        if(jsonObject.has("item")) {
            // A null lookup keeps the previous stack. Otherwise the count is set to 1, so each
            // drop is one item.
            ItemStack currentStack =  ItemHelper.getItemByName(jsonObject.get("item").getAsString());
            if(currentStack != null) {
                this.stack = currentStack;
                this.stack.m_41764_(1);
            }
        }
        if(jsonObject.has("chances")) {
            this.chances = jsonObject.get("chances").getAsDouble();
        }
        if(jsonObject.has("min")) {
            this.min = jsonObject.get("min").getAsInt();
        }
        if(jsonObject.has("max")) {
            this.max = jsonObject.get("max").getAsInt();
        }
        if(jsonObject.has("message")) {
            this.message = jsonObject.get("message").getAsString();
        }
        // Checked after both bounds are read, so key order in the JSON does not matter: min 5 and
        // max 2 become 5 to 5.
        if (min > max) {
            max = min;
        }
        return this;
    }

    @Override
    public boolean equals(IActionResult actionResult) {
        if(actionResult instanceof DropActionResult) {
            // Compares the item, the tag (via TagHelper.compareTag with false), chances, min and
            // max. The message is not compared.
            return ((DropActionResult)actionResult).stack.m_41720_().equals(this.stack.m_41720_()) && TagHelper.compareTag(stack.m_41783_(), ((DropActionResult)actionResult).stack.m_41783_(), false) &&
                    ((DropActionResult)actionResult).chances == this.chances && ((DropActionResult)actionResult).min == min && ((DropActionResult)actionResult).max == max;
        }
        return false;
    }

    @Override
    public boolean showTooltip() {
        return false;
    }

    @Override
    public IActionResult setShowTooltip(boolean showTooltip) {
        return this;
    }

    @Override
    public Component getEffectDisplayName() {
        // This action has no display name.
        return null;
    }

    @Override
    public String toString() {

        return ChatFormatting.YELLOW + name + " " + ChatFormatting.DARK_GREEN + Component.m_237115_(stack.m_41778_()).getString() + ChatFormatting.RESET + " - min : " + min + " - max : " + max + " - chances : " + chances;
    }
}
