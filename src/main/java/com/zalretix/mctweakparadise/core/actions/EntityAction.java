/*
 * Binds a trigger to entities, selecting either one EntityType or a group chosen by the targets
 * mode string. In one-type mode, types are compared by their m_20675_ strings ignoring case. In
 * group modes, only Entity arguments are tested, through detectByType. The mode decides which of
 * target or targets goes into JSON, and deserializeFromJson restores both fields consistently.
 * Validity, equality and the display name all branch on the mode.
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

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;

public class EntityAction implements IAction {

    final String name = "apply_to_entity";
    /**
     * Used only in TARGET_ONE mode; the group-mode constructor leaves it null.
     */
    private EntityType<?> target;

    private Trigger trigger;
    private final List<IActionResult> actionResults = new ArrayList<>();
    /**
     * An unrecognised mode string passes isValid and is serialized like a group mode, but targetIs
     * matches nothing for it.
     */
    private String targets = TARGET_ONE;

    public static final String TARGET_ONE = "ONE_ENTITY";
    public static final String TARGET_ALL = "ALL_ENTITIES";
    public static final String TARGET_HOSTILE = "ALL_HOSTILES";

    protected EntityAction() {
    }

    /**
     * Target stays null, so passing TARGET_ONE here yields an action that isValid rejects.
     */
    public EntityAction(String targets, Trigger trigger) {
        this.targets = targets;
        this.trigger = trigger;
    }

    public EntityAction(EntityType<?> target, Trigger trigger) {
        this.target = target;
        this.trigger = trigger;
        this.targets = TARGET_ONE;
    }

    @Override
    public EntityAction addActionResult(IActionResult actionResult) {
        actionResults.add(actionResult);
        return this;
    }

    @Override
    public void addActionResults(List<IActionResult> actionResults) {
        this.actionResults.addAll(actionResults);
    }

    @Override
    public void deleteActionResult(int number) {
        if (actionResults.isEmpty() || number >= actionResults.size()) return;
        actionResults.remove(number);
    }

    @Override
    public boolean actionResultContains(IActionResult actionResult) {
        for (IActionResult iActionResult : actionResults) {
            if (iActionResult.equals(actionResult)) {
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
                iActionResult.setMessage(iActionResult.equalsWhichOne(actionResults) != null ? iActionResult.equalsWhichOne(actionResults).getMessageString() : "");
            }
        }
    }

    @Override
    public EntityType<?> getTarget() {
        return target;
    }

    @Override
    public boolean targetIs(Object o) {
        // Rejects a null argument or an unset target before the name comparisons below dereference
        // them.
        if (targets.equals(TARGET_ONE) && (o == null || this.target == null)) {
            return false;
        } else if (targets.equals(TARGET_ONE) && o instanceof EntityType<?>) {
            // Types match by their m_20675_ strings, ignoring case, not by identity.
            return this.target.m_20675_().equalsIgnoreCase(((EntityType<?>) o).m_20675_());
        } else if (o instanceof Entity) {
            if (targets.equals(TARGET_ONE)) {
                return this.target.m_20675_().equalsIgnoreCase(((Entity) o).m_6095_().m_20675_());
            }
            // In group modes the entity's class decides, and target is never consulted.
            return detectByType((Entity) o);
        }
        // Also reached for an EntityType while in a group mode, so group actions never match a
        // bare type.
        return false;
    }

    private boolean detectByType(Entity o) {
        return switch (targets) {
            case TARGET_ALL -> true;
            // An entity counts as hostile when it is an EnderDragon, Monster, FlyingMob or Slime;
            // any other entity gives false.
            case TARGET_HOSTILE -> (o instanceof EnderDragon) || (o instanceof Monster) || (o instanceof FlyingMob) || (o instanceof Slime);
            default -> false;
        };
    }

    @Override
    public Trigger getTrigger() {
        return trigger;
    }

    @Override
    public List<IActionResult> getActionResults() {
        return actionResults;
    }

    @Override
    public boolean isValid() {
        // A group mode needs no target, while one-type mode needs one; both modes require a
        // trigger and at least one result.
        return (target != null || !targets.equals(TARGET_ONE)) && trigger != null && !actionResults.isEmpty();
    }

    @Override
    public JsonObject serializeToJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", this.name);
        // At most one of "target" and "targets" is written; a one-type action with no target
        // writes neither, so a reload keeps the defaults.
        if (target != null)
            jsonObject.addProperty("target", Registry.f_122826_.m_7981_(target).toString());
        else if (!targets.equals(TARGET_ONE))
            jsonObject.addProperty("targets", targets);
        jsonObject.addProperty("trigger", trigger.getName());
        JsonArray jsonArray = new JsonArray();
        for (IActionResult actionResult : actionResults) {
            if (actionResult != null)
                jsonArray.add(actionResult.serializeToJson());
        }
        jsonObject.add("actionResults", jsonArray);
        return jsonObject;
    }

    @Override
    public void deserializeFromJson(JsonObject jsonObject) {
        if (jsonObject.has("target")) {
            CompoundTag compoundTag = new CompoundTag();
            // The string goes under the key "id" of a fresh CompoundTag, which EntityType.m_20637_
            // turns into an Optional type.
            compoundTag.m_128359_("id", jsonObject.get("target").getAsString());
            // An empty Optional leaves target null while the mode stays TARGET_ONE, so isValid
            // then fails.
            target = EntityType.m_20637_(compoundTag).orElse(null);
            targets = TARGET_ONE;
        }
        // Read after "target", so if both keys exist the group mode wins and any parsed type is
        // discarded.
        if (jsonObject.has("targets")) {
            target = null;
            targets = jsonObject.get("targets").getAsString();
        }
        if (jsonObject.has("trigger"))
            trigger = Trigger.byName(jsonObject.get("trigger").getAsString());
        if (jsonObject.has("actionResults")) {
            JsonArray jsonArray = jsonObject.get("actionResults").getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                actionResults.add(ActionResultRegistry.fromJson(jsonElement.getAsJsonObject()));
            }
        }
    }

    @Override
    public boolean equals(IAction action) {
        if (action instanceof EntityAction) {
            // In a group mode, equality needs equal mode strings and triggers. In one-type mode,
            // the other action's targetIs judges this type, so that action's own mode decides the
            // answer.
            return !targets.equals(TARGET_ONE) ? targets.equals(((EntityAction) action).targets) && action.getTrigger().equals(this.getTrigger()) : action.getTrigger().equals(this.getTrigger()) && action.targetIs(this.getTarget());
        } else return false;
    }

    @Override
    public String getTargetName() {
        // Group modes display the mode string itself, for example ALL_HOSTILES; one-type mode
        // passes the type's m_20675_ string to Component.m_237115_.
        if (!targets.equals(TARGET_ONE)) return targets;
        else return Component.m_237115_(target.m_20675_()).getString();
    }
}
