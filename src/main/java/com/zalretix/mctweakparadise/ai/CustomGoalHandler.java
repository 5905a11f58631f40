/*
 * Pairs a registered goal name with its goal class.
 */
package com.zalretix.mctweakparadise.ai;

import net.minecraft.world.entity.ai.goal.Goal;

public record CustomGoalHandler(String name, Class<? extends Goal> goalClass)
{

}
