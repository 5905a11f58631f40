/*
 * Maps each action result's JSON name to its class and rebuilds instances from JSON by that name.
 * The static block fills the map once. fromJson reads the "name" property, creates a new instance
 * through the class's no-argument constructor, and lets that instance read the other properties.
 */
package com.zalretix.mctweakparadise.core.actionresult;

import com.zalretix.mctweakparadise.LogHelper;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ActionResultRegistry {
    /**
     * Keyed by getName. A second registration under the same name replaces the first.
     */
    private static final Map<String, Class<? extends IActionResult>> ACTION_RESULTS = new HashMap<>();

    static {
        register(new BurnActionResult());
        register(new DropActionResult());
        register(new EffectActionResult());
        register(new ExplodeActionResult());
        register(new FollowAreaDifficultyActionResult());
        register(new IncreaseAreaDifficultyActionResult());
        register(new SlowFoodRegenActionResult());
        register(new SlowHealthRegenActionResult());
        register(new SpawnActionResult());

        register(new AllowBlockPlaceActionResult());
        register(new DenyBlockPlaceActionResult());
        register(new AllowItemPlaceActionResult());
        register(new DenyItemPlaceActionResult());
    }


    public static IActionResult fromJson(JsonObject jsonObject) {
        try {
            // If the name is unknown or the property is absent, the map lookup yields null. The
            // exception that follows is caught and logged, and the method returns null, so callers
            // must handle a null result.
            return ACTION_RESULTS.get(jsonObject.get("name").getAsString()).getDeclaredConstructor().newInstance().deserializeFromJson(jsonObject);
        } catch (Exception e) {
            LogHelper.error("Error deserializing action result from json: " + jsonObject.toString());
            LogHelper.error(e.getMessage());
            return null;
        }
    }

    /**
     * The instance passed in is used only for its name and class. Each registered class needs an
     * accessible no-argument constructor, because fromJson uses it.
     */
    private static void register(IActionResult actionResult) {
        ACTION_RESULTS.put(actionResult.getName(), actionResult.getClass());
    }
}
