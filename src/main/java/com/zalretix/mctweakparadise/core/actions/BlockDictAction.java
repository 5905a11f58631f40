/*
 * Binds a trigger to a named BlockDict group of blocks rather than to a single block, with an
 * ordered list of results to apply. targetIs tests a Block by asking the dictionary whether it
 * contains that block, and tests another BlockDict by comparing names. The dictionary is written
 * to JSON by name and resolved back through BlockDict.byName. Result-list handling mirrors the
 * other action kinds.
 */
package com.zalretix.mctweakparadise.core.actions;

import com.zalretix.mctweakparadise.core.actionresult.ActionResultRegistry;
import com.zalretix.mctweakparadise.core.actionresult.IActionResult;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.dict.BlockDict;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Block;

public class BlockDictAction implements IAction {

    final String name = "apply_to_block_dict";
    /**
     * Stored by reference but identified by getName in serialization, equality and display.
     */
    private BlockDict target;

    private Trigger trigger;
    private final List<IActionResult> actionResults = new ArrayList<>();

    protected BlockDictAction() {
    }

    public BlockDictAction(BlockDict target, Trigger trigger) {
        this.target = target;
        this.trigger = trigger;
    }

    @Override
    public BlockDictAction addActionResult(IActionResult actionResult) {
        actionResults.add(actionResult);
        return this;
    }

    @Override
    public void deleteActionResult(int number) {
        // An index equal to the size, such as 3 on a three-entry list, is a no-op rather than an
        // error.
        if (actionResults.isEmpty() || number >= actionResults.size()) return;
        actionResults.remove(number);
    }

    @Override
    public void addActionResults(List<IActionResult> actionResults) {
        this.actionResults.addAll(actionResults);
    }

    @Override
    public boolean actionResultContains(IActionResult actionResult) {
        for (IActionResult iActionResult : actionResults) {
            if (iActionResult.equals(actionResult)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean actionResultContainsOne(List<IActionResult> actionResults) {
        for (IActionResult iActionResult : this.actionResults) {
            if (iActionResult.equalsOne(actionResults)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateActionResults(List<IActionResult> actionResults) {
        for (IActionResult iActionResult : this.actionResults) {
            if (iActionResult.equalsOne(actionResults)){
                // equalsWhichOne is evaluated twice; a null from it clears the message to an empty
                // string.
                iActionResult.setMessage(iActionResult.equalsWhichOne(actionResults) != null ? iActionResult.equalsWhichOne(actionResults).getMessageString() : "");
            }
        }
    }

    @Override
    public BlockDict getTarget() {
        return target;
    }

    @Override
    public boolean targetIs(Object o) {
        // Without a dictionary nothing matches, whatever the argument.
        if (this.target == null) return false;
        if (o instanceof Block) {
            // A single block matches when the dictionary's containsBlock accepts it, so one action
            // covers every member block.
            return target.containsBlock((Block) o);
        } else if (o instanceof BlockDict) {
            // Two dictionaries match when their names are equal, even if they are different
            // objects.
            return ((BlockDict) o).getName().equals(this.getTarget().getName());
        }
        return false;
    }

    @Override
    public Trigger getTrigger() {
        return trigger;
    }

    @Override
    public List<IActionResult> getActionResults() {
        // The returned list is the action's own, not a copy.
        return actionResults;
    }

    @Override
    public boolean isValid() {
        return target != null && trigger != null && !actionResults.isEmpty();
    }

    @Override
    public JsonObject serializeToJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", this.name);
        // Only the name is written; deserializeFromJson looks the dictionary up again with
        // BlockDict.byName.
        jsonObject.addProperty("target", target.getName());
        jsonObject.addProperty("trigger", trigger.getName());
        JsonArray jsonArray = new JsonArray();
        for (IActionResult actionResult : actionResults) {
            // Null entries are skipped when writing.
            if (actionResult != null)
                jsonArray.add(actionResult.serializeToJson());
        }
        jsonObject.add("actionResults", jsonArray);
        return jsonObject;
    }

    @Override
    public void deserializeFromJson(JsonObject jsonObject) {
        if (jsonObject.has("target"))
            target = BlockDict.byName(jsonObject.get("target").getAsString());
        if (jsonObject.has("trigger"))
            trigger = Trigger.byName(jsonObject.get("trigger").getAsString());
        if (jsonObject.has("actionResults")) {
            JsonArray jsonArray = jsonObject.get("actionResults").getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                // Entries from the JSON are added after any results already present.
                actionResults.add(ActionResultRegistry.fromJson(jsonElement.getAsJsonObject()));
            }
        }
    }

    @Override
    public boolean equals(IAction action) {
        if (action instanceof BlockDictAction) {
            // The other action's targetIs receives this dictionary, so equality reduces to equal
            // triggers and equal dictionary names.
            return action.getTrigger().equals(this.getTrigger()) && action.targetIs(this.getTarget());
        } else return false;
   }

    @Override
    public String getTargetName() {
        // Shown as the raw dictionary name, with no translation step.
        return target.getName();
    }
}
