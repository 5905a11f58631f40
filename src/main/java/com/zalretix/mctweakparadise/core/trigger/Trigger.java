/*
 * Defines a fixed set of named triggers, each tagged with the filter strings it applies to. Every
 * constant registers itself in TRIGGERS as the static fields initialize, so the list holds all
 * eleven in declaration order, and the lookups scan it in that order.
 */
package com.zalretix.mctweakparadise.core.trigger;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class Trigger {
    /**
     * Declared before the constants because static initializers run top to bottom, and the
     * constructor adds to this list, so it has to exist first.
     */
    public static final List<Trigger> TRIGGERS = new ArrayList<>();

    public static final Trigger ON_BREAK_BLOCK = new Trigger("OnBreakBlock", "apply_to_block", "apply_to_block_dict");
    public static final Trigger ON_PLACE_BLOCK = new Trigger("OnPlaceBlock", "apply_to_block", "apply_to_block_dict");
    public static final Trigger ON_PLACE_ITEM = new Trigger("OnPlaceItem", "apply_to_item", "apply_to_block_dict");
    public static final Trigger ON_ENTITY_DEATH = new Trigger("OnEntityDeath", "apply_to_entity");
    public static final Trigger ON_ENTITY_DISCARDED = new Trigger("OnEntityDiscarded", "apply_to_entity");
    public static final Trigger ON_ENTITY_SPAWN = new Trigger("OnEntitySpawn", "apply_to_entity");

    public static final Trigger IN_INVENTORY = new Trigger("InInventory", "apply_to_item", "apply_to_item_dict");

    public static final Trigger ON_LOW_HEALTH = new Trigger("OnLowHealth", "apply_to_player");
    public static final Trigger ON_LOW_HUNGER = new Trigger("OnLowHunger", "apply_to_player");
    /**
     * With only an empty filter, this trigger passes appliesTo only when the filter given is
     * empty.
     */
    public static final Trigger ON_PLAYER_SLEEP = new Trigger("OnPlayerSleep", "");

    public static final Trigger ON_LEAVES_DECAY = new Trigger("OnLeavesDecay", "");

    private final String name;
    private final List<String> apply_to;

    private Trigger(String name, String... filters) {
        this.name = name;
        // List.of makes the filter list unmodifiable and throws on a null filter.
        this.apply_to = List.of(filters);
        TRIGGERS.add(this);
    }

    public boolean equals(Trigger t) {
        return this.name.equals(t.name);
    }

    public String getName() {
        return this.name;
    }

    public boolean appliesTo(String filter) {

        // An empty filter matches every trigger; otherwise the filter must be one of this
        // trigger's own strings.
        return apply_to.contains(filter) || filter.isEmpty();
    }

    /**
     * Returns the first trigger in declaration order whose name matches exactly and that accepts
     * the filter, or null.
     */
    @Nullable
    public static Trigger byName(String name, String filter) {
        for (Trigger trigger : TRIGGERS) {
            if(trigger.name.equals(name) && trigger.appliesTo(filter)) {
                return trigger;
            }
        }
        return null;
    }

    /**
     * Case-sensitive name-only lookup; null when no trigger has the name.
     */
    @Nullable
    public static Trigger byName(String name) {
        for (Trigger trigger : TRIGGERS) {
            if(trigger.name.equals(name)) {
                return trigger;
            }
        }
        return null;
    }
    /**
     * For example, an empty filter lists all eleven names, while apply_to_block_dict gives
     * OnBreakBlock, OnPlaceBlock and OnPlaceItem.
     */
    public static List<String> getTriggerAsStrings(String filter)
    {
        List<String> tmp = new ArrayList<>();
        for(Trigger trigger : TRIGGERS)
        {
            if(trigger.appliesTo(filter))
            {
                tmp.add(trigger.getName());
            }
        }
        return tmp;
    }
}
