/*
 * Binds a trigger and a list of action results to one item stack, decides whether a given object
 * (a stack, an item, an inventory or a list of stacks) counts as that target, and round-trips the
 * whole setup through JSON. An instance is built either from a target and a trigger, or through
 * the protected empty constructor followed by deserializeFromJson, which fills in whatever keys
 * are present. The result list is the one piece of shared state: the add, delete and update
 * methods change it in place, and getActionResults hands out that same list. serializeToJson needs
 * isValid() to hold, because it calls methods on both the target and the trigger.
 */
package com.zalretix.mctweakparadise.core.actions;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.core.actionresult.ActionResultRegistry;
import com.zalretix.mctweakparadise.core.actionresult.IActionResult;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.helper.ItemHelper;
import com.zalretix.mctweakparadise.helper.TagHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemAction implements IAction
{
    /**
     * Written as the "name" property by serializeToJson and never reassigned.
     */
    final String name = "apply_to_item";
    private final List<IActionResult> actionResults = new ArrayList<>();
    private ItemStack target;
    /**
     * Stays null until the constructor or deserializeFromJson sets it, which is why isValid checks
     * it.
     */
    private Trigger trigger;

    /**
     * Leaves target and trigger null so that deserializeFromJson can fill them in.
     */
    protected ItemAction()
    {
    }

    public ItemAction(final ItemStack target, final Trigger trigger)
    {
        this.target = target;
        this.trigger = trigger;
    }

    @Override
    public ItemAction addActionResult(final IActionResult actionResult)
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
        // An index at or past the end of the list is ignored, as is any call on an empty list.
        if (!this.actionResults.isEmpty() && number < this.actionResults.size())
        {
            this.actionResults.remove(number);
        }
    }

    @Override
    public boolean actionResultContains(final IActionResult actionResult)
    {
        // Relies on each stored result's own equals and returns true at the first match, so an
        // empty list gives false.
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
                // Copies the message of the matching incoming result onto the stored one; if
                // equalsWhichOne finds no match, the message becomes the empty string.
                iActionResult.setMessage(iActionResult.equalsWhichOne(actionResults) != null ? iActionResult.equalsWhichOne(actionResults).getMessageString() : "");
            }
        }
    }

    @Override
    public ItemStack getTarget()
    {
        return this.target;
    }

    @Override
    public boolean targetIs(final Object object)
    {
        // An action without a target matches nothing.
        if (this.target == null)
        {
            return false;
        }
        if (object instanceof ItemStack itemStack)
        {
            // A target with a non-empty tag must also match the tag
            if (this.target.m_41783_() != null && !this.target.m_41783_().m_128456_())
            {
                return this.target.m_41720_() == itemStack.m_41720_() && TagHelper.compareTag(this.target.m_41783_(), itemStack.m_41783_(), false);
            }
            // When the target has no tag, or an empty one, only the m_41720_ values are compared,
            // by identity.
            return this.target.m_41720_() == itemStack.m_41720_();
        } else if (object instanceof Item item)
        {
            return this.target.m_41720_() == item;
        } else if (object instanceof Inventory inventory)
        {
            // The result comes entirely from the inventory's m_36063_ applied to the target stack.
            return inventory.m_36063_(this.target);
        } else if (object instanceof List)
        {
            for (final Object o : (List<?>) object)
            {
                // Unlike the single-stack branch, the tag comparison runs here even when the
                // target has no tag. Elements that are not stacks are skipped, and the first match
                // returns true.
                if (o instanceof ItemStack listItemStack && (this.target.m_41720_() == listItemStack.m_41720_() && TagHelper.compareTag(this.target.m_41783_(), listItemStack.m_41783_(), false)))
                {
                    return true;
                }
            }
        }
        // Any other object type, and an empty list, gives false.
        return false;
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
        // Unlike the dictionary and player actions, an empty result list still counts as valid.
        return this.target != null && this.trigger != null;
    }

    @Override
    public JsonObject serializeToJson()
    {
        final JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("name", this.name);
        // The target is written as m_41778_() with the tag's text appended when a tag exists, and
        // it is read back through ItemHelper.getItemByName.
        jsonObject.addProperty("target", this.target.m_41778_() + (this.target.m_41783_() != null ? this.target.m_41783_().toString() : ""));
        jsonObject.addProperty("trigger", this.trigger.getName());

        final JsonArray jsonArray = new JsonArray();
        for (final IActionResult actionResult : this.actionResults)
        {
            // Null results are dropped here, so they do not come back on deserialization.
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
        if (jsonObject.has("target"))
        {
            final ItemStack stack = ItemHelper.getItemByName(jsonObject.get("target").getAsString());
            // If the name cannot be resolved, the error is logged and the previous target is kept;
            // for the empty constructor that target is null.
            if (stack != null) this.target = stack;
            else LogHelper.error("Error deserializing ItemAction: target not found: " + jsonObject.get("target").getAsString());
        }
        if (jsonObject.has("trigger"))
        {
            // Whatever Trigger.byName returns is stored without a check.
            this.trigger = Trigger.byName(jsonObject.get("trigger").getAsString());
        }
        if (jsonObject.has("actionResults"))
        {
            final JsonArray jsonArray = jsonObject.get("actionResults").getAsJsonArray();
            for (final JsonElement jsonElement : jsonArray)
            {
                // Results are appended to any already held, so deserializing twice into the same
                // instance duplicates them.
                this.actionResults.add(ActionResultRegistry.fromJson(jsonElement.getAsJsonObject()));
            }
        }
    }

    @Override
    public boolean equals(final IAction action)
    {
        if (action instanceof ItemAction)
        {
            // This overload takes an IAction, not an Object. It matches only another ItemAction
            // with an equal trigger whose own targetIs accepts this target, so the tag rule of the
            // other action decides the result.
            return action.getTrigger().equals(this.getTrigger()) && action.targetIs(this.getTarget());
        }
        return false;
    }

    @Override
    public String getTargetName()
    {
        // Reads the target directly, so calling this on a target-less instance throws a
        // NullPointerException.
        return Component.m_237115_(this.target.m_41778_()).getString();
    }
}
