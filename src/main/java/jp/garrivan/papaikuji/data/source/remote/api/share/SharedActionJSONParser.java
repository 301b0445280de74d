/*
 * Converts a JSON array of shared action records into unsaved Action objects, each marked as not
 * yet registered on the server. toActionBabies walks the array and hands each object to
 * toActionBaby. That method reads the common fields, then reads the type-specific
 * "value1".."value3" fields. For the diary, immunization, achievement and sickness types, those
 * values are display strings, which getValueIndex turns back into indexes by looking them up in
 * the string-array resources. The Context from the constructor is used for every one of those
 * resource lookups.
 */
package jp.garrivan.papaikuji.data.source.remote.api.share;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.actionedit.ImmunizationOrder;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.NumberUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedActionJSONParser {
    private static final String TAG = "ShareActionUtil";

    private String[] moods;

    private Context context;

    /**
     * Nine sickness category arrays, in category order, so an array's position here becomes the
     * category index that getSicknessIndexes returns.
     */
    private int[] sicknessStrings = new int[]{
        R.array.category_seekness_1,
        R.array.category_seekness_2,
        R.array.category_seekness_3,
        R.array.category_seekness_4,
        R.array.category_seekness_5,
        R.array.category_seekness_6,
        R.array.category_seekness_7,
        R.array.category_seekness_8,
        R.array.category_seekness_9
    };

    public SharedActionJSONParser(Context context) {
        this.context = context;
    }

    /**
     * A null array gives an immutable empty list.
     */
    public @NonNull List<Action> toActionBabies(@Nullable JSONArray actionBabiesJSON) {
        if (actionBabiesJSON == null) {
            return Collections.emptyList();
        }
        List<Action> actionBabies = new ArrayList<>(actionBabiesJSON.length());
        for (int i = 0; i < actionBabiesJSON.length(); i++) {
            // A malformed element is logged and skipped, so one bad record never drops the rest.
            try {
                Action actionBaby = toActionBaby(actionBabiesJSON.getJSONObject(i));
                // Records whose action type is unknown come back as null and are left out, so the
                // result can be shorter than the input.
                if (actionBaby != null) {
                    actionBabies.add(actionBaby);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Failed parse shared action", e);
            }
        }
        return actionBabies;
    }

    /**
     * Strings of 16 characters or fewer give null rather than being parsed. A value such as
     * "yyyy-MM-dd HH:mm" with no seconds part is exactly 16 characters and is rejected.
     */
    @Nullable
    private Date formatDateString(@Nullable String s) {
        if (s == null) {
            return null;
        }
        if (s.length() <= 16) {
            return null;
        } else {
            return DateUtil.toDate(s, "yyyy-MM-dd HH:mm:ss");
        }
    }

    @Nullable
    private static String getString(@NonNull JSONObject object, @NonNull String key) {
        // isNull is true both for a missing key and for JSON null, so either case yields Java null
        // instead of the text "null".
        return object.isNull(key) ? null : object.optString(key, null);
    }

    private static int getInt(@NonNull JSONObject object, @NonNull String key, int defaultValue) {
        // Reads the field as a string first, so a number sent as text or as a JSON number both
        // reach NumberUtil.parseInt, with defaultValue passed for the missing case.
        return NumberUtil.parseInt(getString(object, key), defaultValue);
    }

    @Nullable
    private Action toActionBaby(@Nullable JSONObject action) {
        if (action == null) {
            return null;
        }
        // A missing "action_id" reads as 0, which still has to pass the ActionType.valueOf check
        // below.
        int actionId = action.optInt("action_id");
        ActionConstants.ActionType actionType = ActionConstants.ActionType.valueOf(actionId);
        if (actionType == null) {
            return null;
        }

        Action actionBaby = new Action(-1, actionType);
        actionBaby.setTimeStartAction(formatDateString(getString(action, "start_date")));
        actionBaby.setTimeFinishAction(formatDateString(getString(action, "end_date")));
        actionBaby.setDescriptionAction(getString(action, "memo"));
        actionBaby.setFilePath(getString(action, "file_path"));
        // Shared records are new to this device, so they start as not yet on the server.
        actionBaby.setStatus(ActionConstants.Status.UNREGISTERED_ON_SERVER);

        switch (actionBaby.getActionType()) {
        case MILK:
            actionBaby.setAmountOfMilk(action.optInt("value1", -1));
            break;
        case HEIGHT_WEIGHT:
            // Height is taken from "value2" and weight from "value1", matching the parameter order
            // of setHeightAndWeight.
            actionBaby.setHeightAndWeight(
                    action.optString("value2", "-1"),
                    action.optString("value1", "-1")
            );
            break;
        case BODY_TEMPERATURE:
            actionBaby.setBodyTemperature(action.optString("value1", "0"));
            break;
        case TOILET:
            int pooShape = getInt(action, "value1", -1);
            int pooColor = getInt(action, "value2", -1);
            int pooAmount = getInt(action, "value3", -1);
            actionBaby.setPooDetail(pooShape, pooColor, pooAmount);
            break;
        case DIARY:
            // A humor that is missing or not in the resource array gives index -1.
            int humorIndex = getValueIndex(
                    context.getResources().getStringArray(R.array.actionLog_diary_humors),
                    action.optString("value1"),
                    -1
            );
            actionBaby.setDiaryHumorIndex(humorIndex);
            break;
        case IMMUNIZATION:
            String[] immunization = context.getResources().getStringArray(R.array.immunization);
            // When "value1" is absent, the last immunization entry is used as the name, so it
            // resolves to the last index.
            String immunizationName = action.optString("value1",
                    immunization[immunization.length - 1]);
            int itemIndex = getValueIndex(immunization, immunizationName, -1);
            // A name with no match gives -1 and falls to the "other" immunization.
            if (itemIndex >= 0 && itemIndex < immunization.length) {
                int immunizationIndex = ImmunizationOrder.Companion.toImmunizationIndex(itemIndex);
                actionBaby.setImmunization(immunization[itemIndex], immunizationIndex);
            } else {
                actionBaby.setImmunization(context.getString(R.string.immunization_other), ActionConstants.ImmunizationIndex.OTHER);
            }
            break;
        case ACHIEVEMENTS:
            String[] achievement = context.getResources().getStringArray(R.array.achievements);
            String achievementName = action.optString("value1",
                    achievement[achievement.length - 1]);
            // An unmatched name falls back to FALLBACK_ACHIEVEMENT_INDEX. The range check below
            // then keeps a fallback outside the array from reaching setAchievement, leaving the
            // achievement unset.
            int achievementIndex = getValueIndex(achievement, achievementName, ActionConstants.FALLBACK_ACHIEVEMENT_INDEX);
            if (achievementIndex >= 0 && achievementIndex < achievement.length) {
                actionBaby.setAchievement(achievement[achievementIndex], achievementIndex);
            }
            break;
        case SICKNESS:
            String sicknessName = action.optString("value1");
            int[] sicknessIndexes = getSicknessIndexes(sicknessName);
            // The raw name is kept even when it matched no category and the fallback indexes are
            // used.
            actionBaby.setSickness(sicknessName, sicknessIndexes[0], sicknessIndexes[1]);
            break;
        }
        return actionBaby;
    }

    /**
     * Returns the first position whose entry equals value. A null value never matches and gets
     * defaultValue.
     */
    private int getValueIndex(String[] values, String value, int defaultValue) {
        int i = 0;
        for (String s : values) {
            if (s.equals(value)) {
                return i;
            }
            i++;
        }
        return defaultValue;
    }

    /**
     * Searches the categories in order and returns {category, position} for the first hit. For
     * example, a name at position 2 of the second array gives {1, 2}.
     */
    private int [] getSicknessIndexes(String sicknessValue) {
        int indexCategory = 0;

        for (int sickness : sicknessStrings) {
            int index = getValueIndex(
                    context.getResources().getStringArray(sickness),
                    sicknessValue,
                    -1
            );
            if (index != -1) {
                return new int[]{indexCategory, index};
            }
            indexCategory++;
        }
        // A name found in no category maps to the last category (8), entry 0.
        return new int[]{8, 0};
    }
}
