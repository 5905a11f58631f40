/*
 * Describes one custom AI goal as a registered goal class plus its named parameters, and builds
 * live goals from it for a mob. CustomGoalsApplier keeps a list of these and serializes them, and
 * on load each one looks up its class by registered name in CustomGoalApplierHandler.
 */
package com.zalretix.mctweakparadise.ai;

import com.zalretix.mctweakparadise.ai.goal.BreakBlockGoal;
import com.zalretix.mctweakparadise.core.IJsonSavable;
import com.google.gson.JsonObject;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class CustomGoal implements IJsonSavable
{
    private Class<? extends Goal> goalClass;
    private CustomGoalParameters customGoalParameters;

    protected CustomGoal()
    {
    }

    public CustomGoal(Class<? extends Goal> goalClass, CustomGoalParameters customGoalParameters)
    {
        this.goalClass = goalClass;
        this.customGoalParameters = customGoalParameters;
    }

    /**
     * Matches on goal class and on parameters, whose own equals compares only the block entries;
     * CustomGoalsApplier.updateGoals uses it to find the goal to refresh.
     */
    public boolean equals(CustomGoal other)
    {
        return goalClass.equals(other.goalClass) && customGoalParameters.equals(other.customGoalParameters);
    }

    /**
     * Builds a fresh goal on every call, but only for BreakBlockGoal on a PathfinderMob; any other
     * case returns null. Unset parameters come through as a null block and 0 for speedModifier and
     * searchRange.
     */
    public Goal getNewGoal(Mob mob)
    {
        if (goalClass.equals(BreakBlockGoal.class) && mob instanceof PathfinderMob pathfinderMob)
            return new BreakBlockGoal(customGoalParameters.getBlock("block"), pathfinderMob, customGoalParameters.getDouble("speedModifier"), customGoalParameters.getInt("searchRange"));
        return null;
    }

    public void update(CustomGoal goal)
    {
        // Takes over the other goal's parameter object itself, so both goals then share it; the
        // goal class stays as it was.
        this.customGoalParameters = goal.customGoalParameters;
    }

    @Override
    public JsonObject serializeToJson()
    {
        JsonObject jsonObject = new JsonObject();
        // A class with no registered handler is written as an empty name.
        jsonObject.addProperty("AI", CustomGoalApplierHandler.getGoalNameByClass(this.goalClass));
        jsonObject.add("parameters", this.customGoalParameters.serializeToJson());
        return jsonObject;
    }

    @Override
    public void deserializeFromJson(JsonObject jsonObject)
    {
        if (jsonObject.has("AI"))
        {
            // Null when the name is not registered; without a parameters entry the parameters stay
            // unset.
            this.goalClass = CustomGoalApplierHandler.getGoalClassByName(jsonObject.get("AI").getAsString());

            if (jsonObject.has("parameters"))
            {
                this.customGoalParameters = new CustomGoalParameters();
                this.customGoalParameters.deserializeFromJson(jsonObject.get("parameters").getAsJsonObject());
            }
        }
    }

    @Override
    public String toString()
    {
        String params = "";
        String blockName = this.customGoalParameters.getBlock("block") != null ? this.customGoalParameters.getBlock("block").m_7705_() : null;
        // A block name is appended only for BreakBlockGoal with a block set; otherwise only the
        // registered name is returned.
        if(goalClass.equals(BreakBlockGoal.class) && blockName != null)
            params = " §a" + Component.m_237115_(blockName).getString();

        return CustomGoalApplierHandler.getGoalNameByClass(this.goalClass) + params;
    }
}
