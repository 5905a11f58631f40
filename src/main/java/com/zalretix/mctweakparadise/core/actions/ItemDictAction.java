/*
 * Binds a trigger and a list of action results to an ItemDict, so that any item the dictionary
 * contains counts as the target, and stores the setup in JSON by the dictionary's name. Objects
 * are matched through the dictionary's containsItem, through InventoryHelper for inventories, or
 * by name when the object is another ItemDict. The protected empty constructor plus
 * deserializeFromJson rebuilds an instance. The result list is shared with callers through
 * getActionResults and changed in place by the add, delete and update methods. serializeToJson
 * needs a non-null target and trigger.
 */
package com.zalretix.mctweakparadise.core.actions;

import com.zalretix.mctweakparadise.core.actionresult.ActionResultRegistry;
import com.zalretix.mctweakparadise.core.actionresult.IActionResult;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.dict.ItemDict;
import com.zalretix.mctweakparadise.helper.InventoryHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemDictAction implements IAction
{
    /**
     * Written as the "name" property by serializeToJson.
     */
    final String name = "apply_to_item_dict";
    private final List<IActionResult> actionResults = new ArrayList<>();
    private ItemDict target;
    private Trigger trigger;

    /**
     * Leaves target and trigger null until deserializeFromJson sets them.
     */
    protected ItemDictAction()
    {
    }

    public ItemDictAction(final ItemDict target, final Trigger trigger)
    {
        this.target = target;
        this.trigger = trigger;
    }

    @Override
    public ItemDictAction addActionResult(final IActionResult actionResult)
    {
        this.actionResults.add(actionResult);
        return this;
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
    public void addActionResults(final List<IActionResult> actionResults)
    {
        this.actionResults.addAll(actionResults);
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
    public ItemDict getTarget()
    {
        return this.target;
    }

    @Override
    public boolean targetIs(final Object object)
    {
        // An action without a dictionary matches nothing.
        if (this.target == null)
        {
            return false;
        }
        if (object instanceof ItemStack)
        {
            // A stack matches when the dictionary contains its m_41720_ value; the stack's tag
            // plays no part here, unlike in ItemAction.
            return this.target.containsItem(((ItemStack) object).m_41720_());
        } else if (object instanceof Item)
        {
            return this.target.containsItem((Item) object);
        } else if (object instanceof ItemDict)
        {
            // Two dictionaries match by name alone, and equals relies on this branch.
            return ((ItemDict) object).getName().equals(this.getTarget().getName());
        } else if (object instanceof Inventory)
        {
            return InventoryHelper.oneOfItemsIsInInventory(this.target, (Inventory) object);
        } else if (object instanceof List)
        {
            for (final Object o : (List<?>) object)
            {
                // Returns true at the first stack element whose m_41720_ value the dictionary
                // contains; other elements are skipped, and an empty list gives false.
                if (o instanceof ItemStack listItemStack && this.target.containsItem(listItemStack.m_41720_()))
                {
                    return true;
                }
            }
        }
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
        // Unlike ItemAction, this also requires at least one action result.
        return this.target != null && this.trigger != null && !this.actionResults.isEmpty();
    }

    @Override
    public JsonObject serializeToJson()
    {
        final JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("name", this.name);
        // Only the dictionary's name is stored; on load, ItemDict.byName looks the dictionary up
        // again.
        jsonObject.addProperty("target", this.target.getName());
        jsonObject.addProperty("trigger", this.trigger.getName());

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
        if (jsonObject.has("target"))
        {
            // Stored exactly as returned, without the null check that ItemAction applies to its
            // target.
            this.target = ItemDict.byName(jsonObject.get("target").getAsString());
        }
        if (jsonObject.has("trigger"))
        {
            this.trigger = Trigger.byName(jsonObject.get("trigger").getAsString());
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
        if (action instanceof ItemDictAction)
        {
            // The other action's targetIs receives this ItemDict and takes the name branch, so two
            // separate dictionary instances with the same name and the same trigger make the
            // actions equal.
            return action.getTrigger().equals(this.getTrigger()) && action.targetIs(this.getTarget());
        }
        return false;
    }

    @Override
    public String getTargetName()
    {
        // Throws a NullPointerException when no dictionary is set.
        return this.target.getName();
    }
}
