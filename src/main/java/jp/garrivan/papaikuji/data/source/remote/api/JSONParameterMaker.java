/*
 * Builds the org.json payloads sent to the remote API. One payload is a baby object that also
 * carries the device's phone id and push id. The other is an array with one object per action.
 * Both public action entry points delegate to one private builder that differs only by an isEpub
 * flag. Each action goes through createActionJSON for the common keys, then through setValues for
 * the type-specific value1 to value3 slots. The flag decides whether the diary mood is sent as an
 * index or a name, and whether file_path is included. A JSONException is logged, and whatever was
 * built so far is returned.
 */
package jp.garrivan.papaikuji.data.source.remote.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collection;
import java.util.Date;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.Baby;
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager;
import jp.garrivan.papaikuji.utils.ActionUtil;
import jp.garrivan.papaikuji.utils.CollectionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of package-private static builders; nothing here caches or shares data between
 * calls.
 */
class JSONParameterMaker {
    private static final String TAG = "JSONParameterMaker";

    /**
     * Sickness category index that, like -1, makes setValues leave value1 out for a SICKNESS
     * action.
     */
    private static final int SICK_CATEGORY_OTHER = 8;

    /**
     * Returns null unless a phone id is available and the baby has a positive id; for example, a
     * baby with id 0 yields null. The push id is read from the preference holder under a fixed key
     * and written as found.
     */
    static JSONObject makeBabyParameter(Baby baby, Context context) {
        JSONObject result = null;

        try {
            String phoneId = DeviceUtil.getPhoneId(context);
            if (TextUtils.isEmpty(phoneId) || baby == null || baby.getId() <= 0) {
                return null;
            }

            DataPreferenceManager preferenceManager = DataPreferenceManager.getInstance(context);
            String registerId = preferenceManager.getDataStringFromHolder("_pref-item_reg-gg-id_");

            result = new JSONObject();
            result.put("phone_id", phoneId);
            result.put("push_id", registerId);
            result.put("device", DeviceUtil.getDevice());
            result.put("child_id", baby.getId());
            result.put("child_name", baby.getName());
            result.put("gender", baby.getApiGender());
            // A missing birthday falls back to today, formatted directly with the "yyyy/MM/dd"
            // pattern instead of through toDisplayDateFormat as the stored value is.
            if (baby.getBirthday() == null) {
                result.put("birthday", DateUtil.toString(new Date(), "yyyy/MM/dd"));
            } else {
                result.put("birthday", DateUtil.toDisplayDateFormat(baby.getBirthday()));
            }
            // With no creation time, the registration date is the moment the payload is built.
            if (baby.getCreated() == null) {
                result.put("regist_date", DateUtil.toDisplayDateFormat(new Date()));
            } else {
                result.put("regist_date", DateUtil.toDisplayDateFormat(baby.getCreated()));
            }
            // The key is omitted entirely rather than sent empty when there is no expected
            // delivery date.
            if (baby.getExpectedDeliveryDate() != null) {
                result.put("expected_delivery_date", DateUtil.toDisplayDateFormat(baby.getExpectedDeliveryDate()));
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        return result;
    }


    /**
     * Variant for the regular sync: diary moods are sent as names and file paths are included.
     */
    static JSONArray makeActionsParameter(Context context,
                                          String phoneId, Collection<Action> actions) {
        return makeActionsParameter(context, phoneId, actions, false);
    }

    /**
     * Variant with isEpub set: diary moods are sent as raw indexes and file_path is never written.
     */
    static JSONArray makeEpubActionsParameter(Context context,
                                              String phoneId, Collection<Action> actions) {
        return makeActionsParameter(context, phoneId, actions, true);
    }

    /**
     * Returns null for an empty phone id or an empty action collection; otherwise returns an array
     * in the collection's iteration order.
     */
    private static JSONArray makeActionsParameter(Context context,
                                                  String phoneId, Collection<Action> actions,
                                                  boolean isEpub) {
        JSONArray result = null;

        try {
            if (TextUtils.isEmpty(phoneId) || CollectionUtil.isEmpty(actions)) {
                return null;
            }

            result = new JSONArray();
            for (Action action : actions) {
                // Null actions and actions without a positive baby id are skipped silently, so
                // three actions that all have babyId 0 produce an empty array, not null.
                if (action == null || action.getBabyId() <= 0) {
                    continue;
                }
                JSONObject actionJSON = createActionJSON(context, phoneId, action, isEpub);
                result.put(actionJSON);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Writes the common keys; setValues fills only value1 to value3, so value4 and value5 set
     * afterwards never collide with them.
     */
    private static JSONObject createActionJSON(Context context,
                                               String phoneId, Action action,
                                               boolean isEpub) throws JSONException {
        JSONObject actionObj = new JSONObject();
        actionObj.put("seq_id", action.getId());
        actionObj.put("phone_id", phoneId);
        actionObj.put("child_id", action.getBabyId());
        actionObj.put("action_id", action.getActionType().getValue());

        // A missing start time is replaced by the current time in API format.
        if (action.getTimeStartAction() == null) {
            actionObj.put("start_date", DateUtil.toApiFormat(new Date()));
        } else {
            actionObj.put("start_date", DateUtil.toApiFormat(action.getTimeStartAction()));
        }

        // A missing finish time is sent as this fixed literal rather than being omitted.
        if (action.getTimeFinishAction() == null) {
            actionObj.put("end_date", "1970/01/01 09:00");
        } else {
            actionObj.put("end_date", DateUtil.toApiFormat(action.getTimeFinishAction()));
        }
        actionObj.put("created", DateUtil.toApiFormat(action.getCreated()));
        actionObj.put("memo", action.getDescriptionAction());

        setValues(context, actionObj, action, isEpub);

        // Attachments are sent only in the non-epub payload, and only when the path is non-empty.
        if (!isEpub && !TextUtils.isEmpty(action.getFilePath())) {
            actionObj.put("file_path", action.getFilePath());
        }
        // value4 and value5 are added only when they apply; otherwise the keys are absent.
        if (action.getIsWidget()) {
            actionObj.put("value4", "widget");
        }
        if (!TextUtils.isEmpty(action.getActionToken())) {
            actionObj.put("value5", action.getActionToken());
        }

        return actionObj;
    }

    /**
     * Switches on the action type; a type with no case here gets no value keys at all.
     */
    private static void setValues(Context context, JSONObject actionObj, Action action,
                                  boolean isEpub) throws JSONException {

        switch (action.getActionType()) {
            case MEAL:
                actionObj.put("value1", action.getMealType().getValue());
                break;
            case MILK:
                actionObj.put("value1", action.getAmountOfMilk());
                actionObj.put("value2", action.getMilkType().getValue());
                break;
            case BREAST_MILK:
                actionObj.put("value1", action.getBreastMilkLeftSec());
                actionObj.put("value2", action.getBreastMilkRightSec());
                break;
            case TOILET:
                actionObj.put("value1", action.getPooShape());
                actionObj.put("value2", action.getPooColor());
                actionObj.put("value3", action.getPooAmount());
                break;
            case HEIGHT_WEIGHT:
                actionObj.put("value1", action.getWeight());
                actionObj.put("value2", action.getHeight());
                break;
            case IMMUNIZATION:
                int index = action.getImmunizationIndex();
                // An index of -1 sends a fixed literal label instead of the stored immunization
                // name.
                if (index == -1) {
                    actionObj.put("value1", "その他");
                } else {
                    actionObj.put("value1", action.getImmunizationName());
                }
                break;
            case DIARY:
                // For epub, the integer index is sent as is; otherwise ActionUtil resolves it to a
                // display name through the context.
                if (isEpub) {
                    actionObj.put("value1", action.getDiaryHumorIndex());
                } else {
                    actionObj.put("value1", ActionUtil.getDiaryHumorName(context, action.getDiaryHumorIndex()));
                }
                break;
            case ACHIEVEMENTS:
                actionObj.put("value1", action.getAchievementName());
                break;
            case BODY_TEMPERATURE:
                actionObj.put("value1", action.getBodyTemperature());
                break;
            case SICKNESS:
                // value1 is written only when the category is neither -1 nor SICK_CATEGORY_OTHER;
                // in those two cases the key is absent.
                if (action.getSicknessCategoryIndex() != -1
                        && action.getSicknessCategoryIndex() != SICK_CATEGORY_OTHER) {
                    actionObj.put("value1", action.getSicknessName());
                }
                break;
            case MILKING: // 乳搾り
                actionObj.put("value1", action.getAmountOfMilk());
                break;
            case RASH: // 発疹
                // Body parts are joined with the "," separator into one string value.
                actionObj.put("value1", CollectionUtil.join(",", action.getRashBodyParts()));
                break;
            case INJURY: // 怪我
                actionObj.put("value1", CollectionUtil.join(",", action.getInjuryBodyParts()));
                break;
            // All ten custom types share one layout: value1 holds the user-defined name.
            case CUSTOM01: // カスタムアクション
            case CUSTOM02: // カスタムアクション
            case CUSTOM03: // カスタムアクション
            case CUSTOM04: // カスタムアクション
            case CUSTOM05: // カスタムアクション
            case CUSTOM06: // カスタムアクション
            case CUSTOM07: // カスタムアクション
            case CUSTOM08: // カスタムアクション
            case CUSTOM09: // カスタムアクション
            case CUSTOM10: // カスタムアクション
                actionObj.put("value1", action.getCustomName());
                break;
            default:
        }
    }

}
