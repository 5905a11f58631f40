/*
 * Binds a trigger, a ratio, a delay and a list of action results to players in general. targetIs
 * accepts any Player, and getTarget returns null because no single player is stored. Within this
 * class the ratio and delay are only stored, serialized and, for the ratio, compared in equals;
 * other code reads them through getTriggerRatio and getTriggerDelay. As with the item actions, the
 * protected empty constructor plus deserializeFromJson rebuilds an instance, and the shared result
 * list is changed in place.
 */
package com.zalretix.mctweakparadise.core.actions;

import com.zalretix.mctweakparadise.core.actionresult.ActionResultRegistry;
import com.zalretix.mctweakparadise.core.actionresult.IActionResult;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class PlayerAction implements IAction
{
    final String name = "apply_to_player";
    private final List<IActionResult> actionResults = new ArrayList<>();
    /**
     * Defaults to 0.0 unless it is set by a constructor or by JSON.
     */
    private double trigger_ratio;
    /**
     * Stays 0 for the two-argument constructor, and for the empty constructor when the JSON has no
     * "trigger_delay" key.
     */
    private int trigger_delay;
    private Trigger trigger;

    protected PlayerAction()
    {
    }

    /**
     * Leaves trigger_delay at its default of 0.
     */
    public PlayerAction(final Trigger trigger, final double trigger_ratio)
    {
        this.trigger = trigger;
        this.trigger_ratio = trigger_ratio;
    }

    public PlayerAction(final Trigger trigger, final double trigger_ratio, final int trigger_delay)
    {
        this.trigger = trigger;
        this.trigger_ratio = trigger_ratio;
        this.trigger_delay = trigger_delay;
    }

    public double getTriggerRatio()
    {
        return this.trigger_ratio;
    }

    public int getTriggerDelay()
    {
        return this.trigger_delay;
    }

    @Override
    public PlayerAction addActionResult(final IActionResult actionResult)
    {
        this.actionResults.add(actionResult);
        return this;
    }

    @Override
    public void addActionResults(final List<IActionResult> actionResults)
    {
        this.actionResults.addAll(actionResults);
    }

    @Override
    public void deleteActionResult(final int number)
    {
        // An index at or past the end of the list is ignored.
        if (!this.actionResults.isEmpty() && number < this.actionResults.size())
        {
            this.actionResults.remove(number);
        }
    }

    @Override
    public boolean actionResultContains(final IActionResult actionResult)
    {
        for (final IActionResult iActionResult : this.actionResults)
        {
            if (iActionResult.equals(actionResult))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean actionResultContainsOne(final List<IActionResult> actionResults)
    {
        for (final IActionResult iActionResult : this.actionResults)
        {
            if (iActionResult.equalsOne(actionResults))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateActionResults(final List<IActionResult> actionResults)
    {
        for (final IActionResult iActionResult : this.actionResults)
        {
            if (iActionResult.equalsOne(actionResults))
            {
                // Copies the message of the matching incoming result, or sets the empty string
                // when equalsWhichOne returns null.
                iActionResult.setMessage(iActionResult.equalsWhichOne(actionResults) != null ? iActionResult.equalsWhichOne(actionResults).getMessageString() : "");
            }
        }
    }

    @Override
    public Player getTarget()
    {
        // Returns null on every call, since an instance stores no particular player.
        return null;
    }

    @Override
    public boolean targetIs(final Object object)
    {
        // Any Player matches; null and every other type give false.
        return object instanceof Player;
    }

    @Override
    public Trigger getTrigger()
    {
        return this.trigger;
    }

    @Override
    public List<IActionResult> getActionResults()
    {
        return this.actionResults;
    }

    @Override
    public boolean isValid()
    {
        // Needs a trigger and at least one result; there is no target to check.
        return this.trigger != null && !this.actionResults.isEmpty();
    }

    @Override
    public JsonObject serializeToJson()
    {
        final JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("name", this.name);
        jsonObject.addProperty("trigger", this.trigger.getName());
        // Both values are written as JSON numbers so that getAsDouble and getAsInt can read them
        // back.
        jsonObject.addProperty("trigger_ratio", this.trigger_ratio);
        jsonObject.addProperty("trigger_delay", this.trigger_delay);

        final JsonArray jsonArray = new JsonArray();
        for (final IActionResult actionResult : this.actionResults)
        {
            if (actionResult != null)
            {
                jsonArray.add(actionResult.serializeToJson());
            }
        }
        jsonObject.add("actionResults", jsonArray);
        return jsonObject;
    }

    @Override
    public void deserializeFromJson(final JsonObject jsonObject)
    {
        if (jsonObject.has("trigger"))
        {
            this.trigger = Trigger.byName(jsonObject.get("trigger").getAsString());
        }
        if (jsonObject.has("trigger_ratio"))
        {
            // A missing key keeps the current value, so the fields stay at 0.0 and 0 after the
            // empty constructor.
            this.trigger_ratio = jsonObject.get("trigger_ratio").getAsDouble();
        }
        if (jsonObject.has("trigger_delay"))
        {
            this.trigger_delay = jsonObject.get("trigger_delay").getAsInt();
        }
        if (jsonObject.has("actionResults"))
        {
            JsonArray jsonArray = jsonObject.get("actionResults").getAsJsonArray();
            for (final JsonElement jsonElement : jsonArray)
            {
                // Results are appended to any already held rather than replacing them.
                this.actionResults.add(ActionResultRegistry.fromJson(jsonElement.getAsJsonObject()));
            }
        }
    }

    @Override
    public boolean equals(final IAction action)
    {
        if (action instanceof PlayerAction)
        {
            // The delay is ignored and the ratios are compared with ==. For example, ratio 0.5
            // with delay 0 equals ratio 0.5 with delay 20 under the same trigger.
            return action.getTrigger().equals(this.getTrigger()) && ((PlayerAction) action).trigger_ratio == this.trigger_ratio;
        }
        return false;
    }

    @Override
    public String getTargetName()
    {
        // A fixed label, because no player is stored to take a name from.
        return "Player";
    }
}
