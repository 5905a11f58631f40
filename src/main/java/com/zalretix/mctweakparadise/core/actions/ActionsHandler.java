package com.zalretix.mctweakparadise.core.actions;

import com.zalretix.mctweakparadise.LogHelper;
import com.zalretix.mctweakparadise.config.mcTweakConfig;
import com.zalretix.mctweakparadise.core.trigger.Trigger;
import com.zalretix.mctweakparadise.helper.FileHelper;
import com.google.common.base.Charsets;
import com.google.common.io.CharSource;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Static registry of trigger-bound actions, kept in memory and stored as a JSON array in
 * configFileName. The file holds one object per action, with the "name" key selecting the action
 * type.
 */
public class ActionsHandler {
    static final String configDirName = "config" + File.separator + "mctweakparadise";
    static final String configFileName = configDirName + File.separator + "mctweakparadise_actions.json";
    static final File configFile = new File(configFileName);

    /**
     * Holds every action, valid or not. Most accessors filter on isValid, so the indexes callers
     * see count only valid entries.
     */
    private static final List<IAction> actions = new ArrayList<>();

    /**
     * An action equal to an existing one (same type, trigger and target) is merged rather than
     * added. If none of its results matches an existing result, they are appended. Otherwise only
     * the messages of matching results are updated, and the unmatched incoming results are
     * dropped. A null action is ignored.
     */
    public static void addAction(IAction action){
        IAction exists = actionListContain(action);
        if (exists == null && action != null) actions.add(action);
        else {
            if (action == null || action.getTarget() == null) return;
            if (!action.actionResultContainsOne(exists.getActionResults())){
                exists.addActionResults(action.getActionResults());
            } else {
                exists.updateActionResults(action.getActionResults());
            }
        }
    }

    /**
     * Uses the IAction.equals(IAction) overload, so type, trigger and target decide the match. The
     * first match wins.
     */
    public static IAction actionListContain(IAction action){
        for (IAction iAction : actions) {
            if (iAction.equals(action))
                return iAction;
        }
        return null;
    }

    public static List<Trigger> getTriggers(){
        List<Trigger> triggers = new ArrayList<>();
        for (IAction action : actions) {
            if (action.isValid())
                triggers.add(action.getTrigger());
        }
        return triggers;
    }
    /**
     * List.contains calls equals(Object), not the IAction overload, so this check only skips a
     * repeated reference to the same instance.
     */
    public static List<IAction> getActions(Trigger trigger, Object object){
        List<IAction> resultActions = new ArrayList<>();
        for (IAction a : actions)
            if (a != null && a.isValid() && a.getTrigger().equals(trigger) && a.targetIs(object) && !resultActions.contains(a))
                resultActions.add(a);
        return resultActions;
    }

    public static List<IAction> getActions(Trigger trigger){
        List<IAction> resultActions = new ArrayList<>();
        for (IAction a : actions)
            if (a != null && a.isValid() && a.getTrigger().equals(trigger) && !resultActions.contains(a))
                resultActions.add(a);
        return resultActions;
    }

    public static List<IAction> getActions(Object target){
        List<IAction> resultActions = new ArrayList<>();
        for (IAction a : actions)
            if (a != null && a.isValid() && a.targetIs(target) && !resultActions.contains(a))
                resultActions.add(a);
        return resultActions;
    }

    /**
     * Returns "0" to "n-1" for the n valid actions. For example, 3 valid actions give "0", "1",
     * "2". The filtered list is rebuilt on every loop check.
     */
    public static List<String> getActionsNumbers(){
        List<String> tmp = new ArrayList<>();
        for (int j = 0; j < actions.stream().filter(IAction::isValid).toList().size(); j++) {
            tmp.add(j + "");
        }
        return tmp;
    }

    /**
     * j indexes the valid actions only. Two results on valid action 1 give "1-0" and "1-1". A j
     * out of range throws IndexOutOfBoundsException.
     */
    public static List<String> getActionsResultsNumbers(int j){
        List<String> tmp = new ArrayList<>();
        for (int i = 0; i < actions.stream().filter(IAction::isValid).toList().get(j).getActionResults().size(); i++) {
            tmp.add(j + "-" + i);
        }
        return tmp;
    }

    /**
     * Stream.toList returns an unmodifiable list, so callers cannot add or remove through it.
     */
    public static List<IAction> getActions(){
        return actions.stream().filter(IAction::isValid).toList();
    }
    /**
     * A missing or empty file leaves the current list untouched. Read and parse errors are logged,
     * not thrown.
     */
    public static void loadActions(){
        if (configFile.exists()){
            try {
                CharSource charSource = Files.asCharSource(configFile, Charsets.UTF_8);
                if (!charSource.read().isEmpty())
                    parseJson(charSource.read());
            } catch (Exception e) {
                LogHelper.error("Error while loading actions from config file: " + e.getMessage());
            }
        }
    }

    public static void saveActions() {
        // mkdir creates only the last directory level, so the "config" parent must already exist.
        File configDir = new File(configDirName);
        if (!configDir.exists()) {
            boolean mkdir = configDir.mkdir();
            if (!mkdir) {
                LogHelper.error("Error while creating config directory");
                return;
            }
        }

        if (!configFile.exists()) {
            try {
                boolean newFile = configFile.createNewFile();
                if (!newFile) {
                    LogHelper.error("Error while creating config file");
                    return;
                }
            } catch (IOException e) {
                LogHelper.error("Error while creating config file: " + e.getMessage());
                return;
            }
        }
        // Copies the current file before it is overwritten, for example to
        // mctweakparadise_actions_<yyyyMMdd-HHmmss>.json. A failed backup is logged and saving
        // continues.
        if (mcTweakConfig.jsonBackupActive) {
            try {
                String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss'.json'").format(new Date());
                FileHelper.copyFile(configFile, configFileName.replace(".json", "_" + timestamp));
            } catch (IOException e) {
                LogHelper.error("Error while creating backup of config file: " + e.getMessage());
            }
        }
        // Only valid actions are written, so invalid ones are gone after the next load.
        JsonArray jsonArray = new JsonArray();
        for (IAction iAction : actions) {
            if (iAction.isValid()){
                LogHelper.debug("Saving action for target: " + iAction.getTargetName());
                jsonArray.add(iAction.serializeToJson());
            }
        }
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            Files
                    .asCharSink(configFile, Charsets.UTF_8)
                    .write(
                            gson.toJson(jsonArray)
                    );
        } catch (IOException e) {
            LogHelper.error("Error while saving actions to config file: " + e.getMessage());
        }
    }

    private static void parseJson(String content) {
        // This only logs. Parsing still runs, and the resulting exception is caught below.
        if (content.isEmpty())
            LogHelper.error("Error while parsing Json Config file: content is empty");
        try {
            JsonArray root = JsonParser.parseString(content).getAsJsonArray();
            // Clearing happens only after the root has parsed as an array, so a file that is not
            // an array keeps the previous actions. An exception inside the loop leaves a partly
            // filled list.
            actions.clear();
            for (JsonElement jsonElement : root) {
                IAction action = fromJson(jsonElement.getAsJsonObject());
                // Null results are stripped before the validity check, so an action whose results
                // all failed to load becomes invalid and is skipped.
                if (action != null) action.getActionResults().removeIf(Objects::isNull);
                // Goes through addAction, so duplicate entries in the file are merged.
                if (action != null && action.isValid())
                        addAction(action);
            }
        } catch (Exception e) {
            LogHelper.error("Error while parsing Json Config file: " + e.getMessage());
        }
    }

    /**
     * Dispatches on "name". A missing or unknown name returns null, and the caller skips it.
     */
    public static IAction fromJson(JsonObject jsonObject) {
        if (jsonObject.has("name")) {
            return switch (jsonObject.get("name").getAsString()) {
                case "apply_to_block" -> {
                    BlockAction bAction = new BlockAction();
                    bAction.deserializeFromJson(jsonObject);
                    yield bAction;
                }
                case "apply_to_entity" -> {
                    EntityAction eAction = new EntityAction();
                    eAction.deserializeFromJson(jsonObject);
                    yield eAction;
                }
                case "apply_to_item" -> {
                    ItemAction iAction = new ItemAction();
                    iAction.deserializeFromJson(jsonObject);
                    yield iAction;
                }
                case "apply_to_block_dict" -> {
                    BlockDictAction bdAction = new BlockDictAction();
                    bdAction.deserializeFromJson(jsonObject);
                    yield bdAction;
                }
                case "apply_to_item_dict" -> {
                    ItemDictAction idAction = new ItemDictAction();
                    idAction.deserializeFromJson(jsonObject);
                    yield idAction;
                }
                case "apply_to_player" -> {
                    PlayerAction pAction = new PlayerAction();
                    pAction.deserializeFromJson(jsonObject);
                    yield pAction;
                }
                default -> null;
            };
        } else return null;
    }

    /**
     * i indexes the valid actions, as in getActions().
     */
    public static IAction getAction(int i) {
        List<IAction> validActions = getActions();
        if (actions.isEmpty() || i >= validActions.size()) return null;
        return validActions.get(i);
    }

    /**
     * Unlike getAction, i indexes the full list including invalid actions, so the two indexes
     * differ when invalid actions exist. A negative i throws.
     */
    public static void deleteAction(int i) {
        if (actions.isEmpty() || i >= actions.size()) return;
        actions.remove(i);
    }
}
