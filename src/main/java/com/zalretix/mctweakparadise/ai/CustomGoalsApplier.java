/*
 * Binds a list of custom goals to one entity type and installs them on matching mobs. The handler
 * finds appliers through targetIs, calls applyGoals for a mob, and merges appliers with the same
 * target through equals and updateGoals. In JSON the target is kept as a registry key under
 * AITarget and the goals under CustomAIs.
 */
package com.zalretix.mctweakparadise.ai;

import com.zalretix.mctweakparadise.core.IJsonSavable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class CustomGoalsApplier implements IJsonSavable
{
    private EntityType<?> target;
    private List<CustomGoal> goals;

    public CustomGoalsApplier()
    {
        this.goals = new ArrayList<>();
    }

    public CustomGoalsApplier(EntityType<?> target, List<CustomGoal> goals)
    {
        this.target = target;
        // The given list is stored as it is, so later changes to it are visible here.
        this.goals = goals;
    }

    public CustomGoalsApplier(EntityType<?> target, CustomGoal goal)
    {
        this.target = target;
        this.goals = new ArrayList<>();
        this.goals.add(goal);
    }

    public boolean targetIs(Object object)
    {
        if (object instanceof EntityType<?> entityType)
            return this.target.m_20675_().equalsIgnoreCase(entityType.m_20675_());
        else if(object instanceof Entity entity)
            return target.m_20675_().equalsIgnoreCase(entity.m_6095_().m_20675_());
        else
            return false;
    }

    public void applyGoals(Mob entity)
    {
        for (CustomGoal goal : this.goals)
            entity.f_21345_.m_25352_(0, goal.getNewGoal(entity));
    }

    public void deleteCustomGoal(int number)
    {
        // Only the upper bound is checked; a negative number reaches List.remove and throws.
        if(this.goals.isEmpty() || number >= this.goals.size())
            return;

        this.goals.remove(number);
    }

    public boolean isValid()
    {
        // False when AITarget was missing or unknown, or when no goals were read; the handler
        // drops such appliers.
        return this.target != null && !this.goals.isEmpty();
    }

    // Helper functions
    public List<CustomGoal> getGoals()
    {
        return this.goals;
    }

    protected boolean hasGoal(CustomGoal goal)
    {
        return this.goals.contains(goal);
    }

    protected boolean hasAtLeastOneGoalOf(List<CustomGoal> goals)
    {
        for (CustomGoal customGoal : goals)
            if (this.goals.contains(customGoal))
                return true;

        return false;
    }

    protected void updateGoals(List<CustomGoal> goals)
    {
        for (CustomGoal newCustomGoal : goals)
        {
            boolean updated = false;
            for (CustomGoal oldCustomGoal : this.goals)
            {
                // Uses the CustomGoal overload of equals, so a goal counts as present when its
                // class and blocks match. Every match takes the new parameters, and a goal with no
                // match is appended.
                if (oldCustomGoal.equals(newCustomGoal))
                {
                    updated = true;
                    oldCustomGoal.update(newCustomGoal);
                }
            }
            if (!updated)
                this.goals.add(newCustomGoal);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CustomGoalsApplier)
            return this.target.m_20675_().equals(((CustomGoalsApplier) obj).target.m_20675_());

        return false;
    }

    @Override
    public JsonObject serializeToJson()
    {
        JsonObject jsonObject = new JsonObject();
        // Writes the string of the key that Registry.f_122826_.m_7981_ returns for the target.
        jsonObject.addProperty("AITarget", Registry.f_122826_.m_7981_(this.target).toString());

        JsonArray jsonArray = new JsonArray();
        for (CustomGoal customGoal : this.goals)
            jsonArray.add(customGoal.serializeToJson());

        jsonObject.add("CustomAIs", jsonArray);
        return jsonObject;
    }

    @Override
    public void deserializeFromJson(JsonObject jsonObject)
    {
        if (jsonObject.has("AITarget"))
        {
            CompoundTag compoundTag = new CompoundTag();
            compoundTag.m_128359_("id", jsonObject.get("AITarget").getAsString());

            // The id is wrapped in a CompoundTag under id for EntityType.m_20637_; an unresolved
            // id leaves the target null and the applier invalid.
            this.target = EntityType.m_20637_(compoundTag).orElse(null);

            if (jsonObject.has("CustomAIs"))
            {
                JsonArray jsonArray = jsonObject.get("CustomAIs").getAsJsonArray();
                for (JsonElement jsonElement : jsonArray)
                {
                    CustomGoal goal = new CustomGoal();
                    goal.deserializeFromJson(jsonElement.getAsJsonObject());
                    // Goals are appended to any already present and are kept even when their class
                    // or parameters could not be read.
                    this.goals.add(goal);
                }
            }
        }
    }

    public String toPrintableString()
    {
        return "§b" + Component.m_237115_(this.target.m_20675_()).getString() + "§r §5" + this.goals.size() + " Custom AI(s)";
    }
}
