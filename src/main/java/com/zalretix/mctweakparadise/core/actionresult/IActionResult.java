/*
 * Contract for configurable actions that run at a position for an optional entity, can be
 * serialized to JSON, and compare through their own equals overload. The two default methods
 * search a list using that overload.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public interface IActionResult {
    /**
     * The implementations in this package return 0 on success, -1 when nothing was done, and 666
     * after an explosion.
     */
    int executeAction(Level level, BlockPos worldPosition, @Nullable Entity entityWhoClicked);

    String getName();

    Component getMessage();

    String getMessageString();

    IActionResult setMessage(String message);

    JsonObject serializeToJson();

    IActionResult deserializeFromJson(JsonObject jsonObject);


    /**
     * This is an overload, not Object.equals, and both equalsOne and equalsWhichOne call this one.
     */
    boolean equals(IActionResult actionResult);

    boolean showTooltip();

    IActionResult setShowTooltip(boolean showTooltip);

    @Nullable
    Component getEffectDisplayName();

    /**
     * Returns false for an empty list and stops at the first match.
     */
    default boolean equalsOne(List<IActionResult> actionResults) {
        boolean result = false;
        for (IActionResult actionResult : actionResults) {
            if (equals(actionResult)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first list element this overload matches, or null when none matches or the list
     * is empty.
     */
    default IActionResult equalsWhichOne(List<IActionResult> actionResults) {
        IActionResult result = null;
        for (IActionResult actionResult : actionResults) {
            if (equals(actionResult)) {
                result = actionResult;
                break;
            }
        }
        return result;
    }
}
