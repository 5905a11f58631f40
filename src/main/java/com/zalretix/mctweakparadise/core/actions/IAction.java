/*
 * Implemented by BlockAction, BlockDictAction and EntityAction. Each pairs a trigger with a target
 * and a list of results, tests game objects against its target, and round-trips through JSON.
 */
package com.zalretix.mctweakparadise.core.actions;

import com.zalretix.mctweakparadise.core.actionresult.IActionResult;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.google.gson.JsonObject;

import java.util.List;

public interface IAction {

    <T> T getTarget();

    Trigger getTrigger();

    List<IActionResult> getActionResults();

    boolean isValid();

    boolean actionResultContains(IActionResult actionResult);

    boolean actionResultContainsOne(List<IActionResult> actionResults);

    IAction addActionResult(IActionResult actionResult);

    boolean targetIs(Object o);

    String getTargetName();

    JsonObject serializeToJson();

    void deserializeFromJson(JsonObject jsonObject);

    void addActionResults(List<IActionResult> actionResults);

    boolean equals(IAction action);

    void updateActionResults(List<IActionResult> actionResults);

    void deleteActionResult(int number);

    default String toPrintableString(){
        // With trigger name X, target name Y and three results, this gives "§bX§r §5Y§r 3
        // action(s)", where the § formatting codes colour the trigger and the target.
        return "§b" + getTrigger().getName() + "§r §5" + getTargetName() + "§r " + getActionResults().size() + " action(s)";
    }
}
