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

    public @NonNull List<Action> toActionBabies(@Nullable JSONArray actionBabiesJSON) {
        if (actionBabiesJSON == null) {
            return Collections.emptyList();
        }
        List<Action> actionBabies = new ArrayList<>(actionBabiesJSON.length());
        for (int i = 0; i < actionBabiesJSON.length(); i++) {
            try {
                Action actionBaby = toActionBaby(actionBabiesJSON.getJSONObject(i));
                if (actionBaby != null) {
                    actionBabies.add(actionBaby);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Failed parse shared action", e);
            }
        }
        return actionBabies;
    }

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
        return object.isNull(key) ? null : object.optString(key, null);
    }

    private static int getInt(@NonNull JSONObject object, @NonNull String key, int defaultValue) {
        return NumberUtil.parseInt(getString(object, key), defaultValue);
    }

    @Nullable
    private Action toActionBaby(@Nullable JSONObject action) {
        if (action == null) {
            return null;
        }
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
        actionBaby.setStatus(ActionConstants.Status.UNREGISTERED_ON_SERVER);

        ActionConstants.ActionType actionType1 = actionBaby.getActionType();
        switch (actionType1) {
        case MILK:
            actionBaby.setAmountOfMilk(action.optInt("value1", -1));
            break;
        case HEIGHT_WEIGHT:
            actionBaby.setHeightAndWeight(
                    action.optString("value2", "-1"),
                    action.optString("value1", "-1")
            );
            break;
        case BODY_TEMPERATURE:
            String temp1 = action.optString("value1", "0");
            actionBaby.setBodyTemperature(temp1);
            break;
        case TOILET:
            int pooShape2 = getInt(action, "value1", -1);
            int pooColor2 = getInt(action, "value2", -1);
            int pooAmount2 = getInt(action, "value3", -1);
            actionBaby.setPooDetail(pooShape2, pooColor2, pooAmount2);
            break;
        case DIARY:
            int diary_humor2 = getValueIndex(
                    context.getResources().getStringArray(R.array.actionLog_diary_humors),
                    action.optString("value1"),
                    -1
            );
            actionBaby.setDiaryHumorIndex(diary_humor2);
            break;
        case IMMUNIZATION:
            String[] immunization = context.getResources().getStringArray(R.array.immunization);
            String immunization2 = action.optString("value1",
                    immunization[immunization.length - 1]);
            int index2 = getValueIndex(immunization, immunization2, -1);
            if (index2 >= 0 && index2 < immunization.length) {
                int immIndex = ImmunizationOrder.Companion.toImmunizationIndex(index2);
                actionBaby.setImmunization(immunization[index2], immIndex);
            } else {
                actionBaby.setImmunization(context.getString(R.string.immunization_other), 16);
            }
            break;
        case ACHIEVEMENTS:
            String[] achievement = context.getResources().getStringArray(R.array.achievements);
            String achievementName = action.optString("value1",
                    achievement[achievement.length - 1]);
            int index3 = getValueIndex(achievement, achievementName, 16);
            if (index3 >= 0 && index3 < achievement.length) {
                actionBaby.setAchievement(achievement[index3], index3);
            }
            break;
        case SICKNESS:
            String sickness5 = action.optString("value1");
            int[] indexSickness2 = getSicknessIndexes(sickness5);
            actionBaby.setSickness(sickness5, indexSickness2[0], indexSickness2[1]);
            break;
        }
        return actionBaby;
    }

    private int getValueIndex(String[] arrays2, String value, int defaultValue) {
        int i = 0;
        for (String s : arrays2) {
            if (s.equals(value)) {
                return i;
            }
            i++;
        }
        return defaultValue;
    }

    private int [] getSicknessIndexes(String sicknessValue) {
        int indexCategory = 0;

        for (int sickness : sicknessStrings) {
            int index24 = getValueIndex(
                    context.getResources().getStringArray(sickness),
                    sicknessValue,
                    -1
            );
            if (index24 != -1) {
                return new int[]{indexCategory, index24};
            }
            indexCategory++;
        }
        return new int[]{8, 0};
    }
}
