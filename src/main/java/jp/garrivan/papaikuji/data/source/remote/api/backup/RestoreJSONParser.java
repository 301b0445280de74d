/*
 * Turns a backup-restore JSON response into Baby and Action model objects. parse reads the
 * "kid_info_list" and "all_action_list" arrays separately and hands each to toBabyList or
 * toActionList, which build one model per element and log and skip any element that throws
 * JSONException. toActionBaby fills the fields every action has, then fills type-specific fields
 * chosen by a switch on the action type. For sickness, immunization and achievement labels it
 * reads string resources through the application Context. RestoreResult wraps both lists and uses
 * an empty list for any array that failed to parse.
 */
package jp.garrivan.papaikuji.data.source.remote.api.backup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.actionedit.ImmunizationOrder;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.data.model.Baby;
import jp.garrivan.papaikuji.utils.ActionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Restore response json parser
 */

public class RestoreJSONParser {

    private static final String TAG = "RestoreHelperImpl";

    /**
     * Used only for resource lookups in the SICKNESS, IMMUNIZATION and ACHIEVEMENTS branches of
     * toActionBaby.
     */
    private final Context context;

    public RestoreJSONParser(Context applicationContext) {
        context = applicationContext;
    }


    /**
     * Returns null only for a null response. Each array is parsed in its own try block, so a
     * missing or non-array "kid_info_list" leaves babies null while actions are still parsed, and
     * the reverse also holds. RestoreResult then replaces the null with an empty list.
     */
    public RestoreResult parse(JSONObject objResponse) {
        if (objResponse == null) {
            return null;
        }
        List<Baby> babies = null;
        List<Action> actions = null;

        try {
            JSONArray kidInfoList = objResponse.getJSONArray("kid_info_list");
            babies = toBabyList(kidInfoList);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        try {
            JSONArray allActionList = objResponse.getJSONArray("all_action_list");
            actions = toActionList(allActionList);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return new RestoreResult(babies, actions);
    }

    /**
     * An element missing any of kid_info_id, name, birthday, expected_delivery_date or sex throws
     * inside the loop and is skipped, so the returned list can be shorter than the array. Every
     * restored baby gets status 1. A null ja throws NullPointerException at ja.length().
     */
    public List<Baby> toBabyList(JSONArray ja) {
        List<Baby> babies = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                JSONObject kidInfo = ja.getJSONObject(i);
                Baby baby = new Baby();
                baby.setId(kidInfo.getInt("kid_info_id"));
                baby.setName(kidInfo.getString("name"));
                baby.setBirthday(DateUtil.fromDateStoreFormat(kidInfo.getString("birthday")));
                baby.setExpectedDeliveryDate(DateUtil.fromDateStoreFormat(kidInfo.getString("expected_delivery_date")));
                baby.setGender(kidInfo.getInt("sex"));
                baby.setStatus(1);

                babies.add(baby);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return babies;
    }

    /**
     * An element is dropped if toActionBaby returns null for it, which happens when action_id maps
     * to no ActionType. It is also dropped if it throws JSONException, for example when start_time
     * is missing.
     */
    public List<Action> toActionList(JSONArray ja) {
        List<Action> actions = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                JSONObject actionJson = ja.getJSONObject(i);
                Action action = toActionBaby(actionJson);
                if (action != null) {
                    actions.add(action);
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return actions;
    }

    /**
     * An absent key and a JSON null both give Java null here, whereas optString alone would turn a
     * JSON null into the text "null".
     */
    private static String getString(JSONObject objResponse, String key) {
        return !objResponse.isNull(key) ? objResponse.optString(key, null) : null;
    }

    /**
     * kid_info_id, action_id, start_time and end_time are required and throw if missing. Every
     * other field is optional and has a default. Each restored action is marked
     * REGISTERED_ON_SERVER.
     */
    private Action toActionBaby(JSONObject json) throws JSONException {
        ActionConstants.ActionType type = ActionConstants.ActionType.valueOf(json.getInt("action_id"));
        // When valueOf gives null for an unrecognized id, returning null lets toActionList drop
        // the element instead of building an Action with no type.
        if (type == null) {
            return null;
        }
        Action action = new Action(json.getInt("kid_info_id"), type);

        action.setTimeStartAction(DateUtil.fromActionBackupFormat(json.getString("start_time")));
        action.setTimeFinishAction(DateUtil.fromActionBackupFormat(json.getString("end_time")));
        action.setDescriptionAction(getString(json, "note"));
        action.setStatus(ActionConstants.Status.REGISTERED_ON_SERVER);
        action.setFilePath(getString(json, "file_path"));
        action.setActionToken(getString(json, "action_token"));

        // Types with no case here keep only the common fields set above.
        switch (action.getActionType()) {
            case MEAL:
                action.setMealType(ActionConstants.MealType.valueOf(json.optInt("meal_type", ActionConstants.MealType.NONE.getValue())));
                break;
            case MILK:
                action.setAmountOfMilk(json.optInt("milk_value", -1));
                action.setMilkType(ActionConstants.MilkType.valueOf(json.optInt("milk_type", ActionConstants.MilkType.NONE.getValue())));
                break;
            case BREAST_MILK:
                action.setBreastMilkLeftSec(json.optInt("milk_left_time", 0));
                action.setBreastMilkRightSec(json.optInt("milk_right_time", 0));
                break;
            case DIARY:
                action.setDiaryHumorIndex(json.optInt("humor_index", -1));
                break;
            case HEIGHT_WEIGHT:
                // Height and weight stay as strings, and a missing value becomes "-1".
                action.setHeightAndWeight(json.optString("hei_value", "-1"),
                        json.optString("wei_value", "-1"));
                break;
            case BODY_TEMPERATURE:
                action.setBodyTemperature(json.optString("temp_value", "0"));
                break;
            case SICKNESS:
                int categoryIndex = json.optInt("category_index", -1);
                int sickIndex = json.optInt("sick_index", -1);
                // The sickness is set only when the category and sickness indexes resolve to a
                // non-empty name; otherwise the action is left with no sickness.
                String sickName = ActionUtil.getSicknessName(context, categoryIndex, sickIndex);
                if (!TextUtils.isEmpty(sickName)) {
                    action.setSickness(sickName, categoryIndex, sickIndex);
                }
                break;
            case IMMUNIZATION:
                String[] vaccines = context.getResources().getStringArray(R.array.immunization);
                int vIndex = json.optInt("injected_index", -1);
                // The stored injected_index is mapped through ImmunizationOrder to a position in
                // R.array.immunization, and that position is then mapped back to an immunization
                // index. Any item index outside the array falls back to the "other" label with
                // ImmunizationIndex.OTHER.
                int immunizationItemIndex = ImmunizationOrder.Companion.toItemIndex(vIndex);
                if (immunizationItemIndex >= 0 && immunizationItemIndex < vaccines.length) {
                    int immunizationIndex = ImmunizationOrder.Companion.toImmunizationIndex(immunizationItemIndex);
                    action.setImmunization(vaccines[immunizationItemIndex], immunizationIndex);
                } else {
                    action.setImmunization(context.getString(R.string.immunization_other), ActionConstants.ImmunizationIndex.OTHER);
                }
                break;
            case ACHIEVEMENTS:
                String[] achievements = context.getResources().getStringArray(R.array.achievements);
                // A missing umate_index defaults to FALLBACK_ACHIEVEMENT_INDEX. Unlike
                // immunization, an index outside the achievements array leaves the achievement
                // unset instead of falling back.
                int aIndex = json.optInt("umate_index", ActionConstants.FALLBACK_ACHIEVEMENT_INDEX);
                if (aIndex >= 0 && aIndex < achievements.length) {
                    action.setAchievement(achievements[aIndex], aIndex);
                }
                break;
            case TOILET:
                int shapeIndex = json.optInt("poo_shape_index", -1);
                int colorIndex = json.optInt("poo_color_index", -1);
                int amountIndex = json.optInt("poo_amount_index", -1);
                // Each poo index defaults to -1 on its own, so a partly filled record passes -1
                // for each missing part.
                action.setPooDetail(shapeIndex, colorIndex, amountIndex);
                break;
            case MILKING:
                action.setAmountOfMilk(json.optInt("milk_value", -1));
                break;

            case RASH: // 発疹
                // rash_value is a comma-separated list of body-part indexes. Empty or non-digit
                // pieces are skipped, so "1,,x,3" becomes [1, 3]. isDigitsOnly also rejects a
                // minus sign, so "-2" is dropped.
                String rashIndexes = getString(json, "rash_value");
                List<Integer> rashList = new ArrayList<>();
                if (!TextUtils.isEmpty(rashIndexes)) {
                    for (String s : rashIndexes.split(",")) {
                        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                            rashList.add(Integer.parseInt(s));
                        }
                    }
                }
                action.setRashBodyParts(rashList);
                break;

            case INJURY: // 怪我
                // Parsed the same way as rash_value. An empty or absent injury_value gives an
                // empty list, never null.
                String injuryIndexes = getString(json, "injury_value");
                List<Integer> injuryList = new ArrayList<>();
                if (!TextUtils.isEmpty(injuryIndexes)) {
                    for (String s : injuryIndexes.split(",")) {
                        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                            injuryList.add(Integer.parseInt(s));
                        }
                    }
                }
                action.setInjuryBodyParts(injuryList);
                break;
        }
        return action;
    }

    /**
     * The getters never return null, because both fields start as Collections.emptyList() and are
     * replaced only by non-null arguments. Those empty defaults are immutable, so adding to a list
     * from a failed parse throws UnsupportedOperationException.
     */
    public static class RestoreResult {
        private List<Baby> babies = Collections.emptyList();
        private List<Action> actions = Collections.emptyList();

        RestoreResult(List<Baby> babies, List<Action> actions) {
            if (babies != null) {
                this.babies = babies;
            }
            if (actions != null) {
                this.actions = actions;
            }
        }

        public List<Baby> getBabies() {
            return babies;
        }

        public List<Action> getActions() {
            return actions;
        }
    }

}
