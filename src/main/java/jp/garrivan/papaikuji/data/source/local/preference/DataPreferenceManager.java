/*
 * Wraps one private SharedPreferences store with typed read and write helpers and app-specific
 * accessors for the phone id, terms agreement, tutorial flags, deleted action ids and a few
 * objects kept as JSON. getInstance must be called first, because it rebinds the static settings
 * field that every instance method reads, so all instances share the most recently bound store.
 * Each write goes through an editor finished with apply(), which updates the in-memory values at
 * once and saves them to disk in the background. The last cry analysis result and the
 * post-registration message are serialized with Gson on write and parsed back on read.
 */
package jp.garrivan.papaikuji.data.source.local.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import jp.garrivan.papaikuji.data.model.CryPrediction;
import jp.garrivan.papaikuji.data.model.Start;
import jp.garrivan.papaikuji.utils.DateUtil;

public class DataPreferenceManager {
    /**
     * Static, so every instance reads and writes the store bound by the latest getInstance call.
     */
    private static SharedPreferences settings;
    /**
     * File name passed to getSharedPreferences; changing it points the app at a different, empty
     * store.
     */
    public static final String PREFS_NAME = "_pref_app-baby_";

    /**
     * Public keys are for the generic write and get methods called from elsewhere; the private
     * keys are reached only through the custom accessors below.
     */
    public static final String PREFS_ITEM_BABY_ID = "_pref-item_baby-id_";
    private static final String PREFS_ITEM_PHONE_ID = "_pref-item_phone-id_";
    public static final String PREFS_ITEM_BABY_REGISTRATION_FLAG = "_show-dialog-call-api_";
    public static final String PREFS_ITEM_GOOGLE_PLAY_SERVICE_OK = "_pref-item_goole_play_service_ok_";
    public static final String PREFS_ITEM_EMAIL = "_pref-item_backup_email_";
    private static final String PREFS_ITEM_AGREEMENT = "_pref-item_agreement_";

    public static final String PREFS_ITEM_AMOUNT_OF_MILK = "_pref-item_amount-of-milk_";
    public static final String PREFS_ITEM_AMOUNT_OF_MILKING = "_pref-item_amount-of-milking_";
    public static final String PREFS_ITEM_START_COUNT = "_pref-item_start-count_";
    public static final String PREFS_ITEM_REG_GG_ID = "_pref-item_reg-gg-id_";
    public static final String PREFS_ITEM_OFFERS_BADGE = "_pref-item_offers_badge_";

    private static final String PREFS_ITEM_LAST_MESSAGE_RECEIVED_TIME = "_pref-item_last_message_received_time_";
    private static final String PREFS_ITEM_LAST_CRY_ANALYSES_TIME = "_pref-item_last_cry_analyses_time";
    private static final String PREFS_ITEM_LAST_CRY_ANALYSES_RESULT = "_pref-item_last_cry_analyses_result";
    public static final String PREFS_ITEM_ACTION_BUTTONS_EXPANDED = "_pref-item_action_buttons_expanded_";
    private static final String PREFS_ITEM_MESSAGE_AFTER_ACTION_REGISTRATION = "_pref-item_message_after_action_registration_";
    public static final String PREFS_ITEM_BREAST_MILK_TIMER_ACTIVE = "_pref-item_BREAST_MILK_TIMER_ACTIVE_";
    public static final String PREFS_ITEM_BREAST_MILK_TIMER_START_AT = "_pref-item_breast_milk_timer_start_at_";
    public static final String PREFS_ITEM_BREAST_MILK_TIMER_SAVED_AT = "_pref-item_breast_milk_timer_saved_at_";
    public static final String PREFS_ITEM_BREAST_MILK_TIMER_LEFT = "_pref-item_breast_milk_timer_left_";
    public static final String PREFS_ITEM_BREAST_MILK_TIMER_RIGHT = "_pref-item_breast_milk_timer_right_";

    /**
     * Holds a string set of action ids, each kept as its decimal text.
     */
    private static final String PREFS_ITEM_DELETED_ACTION_IDS = "_pref-item_deleted_action_ids_";

    /**
     * Each tutorial flag reads false until its matching show method stores true.
     */
    private static final String PREFS_ITEM_SHOW_TUTORIAL_ACTION2 = "_pref-item_show_tutorial_action2_";
    private static final String PREFS_ITEM_SHOW_TUTORIAL_SUMMARY = "_pref-item_show_tutorial_summary_";
    private static final String PREFS_ITEM_SHOW_TUTORIAL_CONSULT = "_pref-item_show_tutorial_consult_";
    private static final String PREFS_ITEM_SHOW_TUTORIAL_GROWTH = "_pref-item_show_tutorial_growth_";
    private static final String PREFS_ITEM_SHOW_TUTORIAL_SETTINGS = "_pref-item_show_tutorial_settings_";

    /**
     * Binds the static store from the given context and returns a new instance on every call, with
     * no instance cached.
     */
    public static DataPreferenceManager getInstance(Context context) {
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return new DataPreferenceManager();
    }

    private DataPreferenceManager() {
    }

    //true or false data is exists
    public boolean isExistsData(String key) {
        // True whenever the key has any stored value, including false, zero or an empty string, so
        // it tells "never written" apart from a stored default.
        return settings.contains(key);
    }

    ////----write data to holder
    public void writeBooleanData(String key, boolean value) {
        // Exceptions from the editor are logged and swallowed, so a failed write is silent to the
        // caller; the other write methods follow the same pattern.
        try {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void writeLongData(String key, long value) {
        try {
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void writeIntData(String key, int value) {
        try {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void writeStringData(String key, String value) {
        try {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ////----get data from holder
    public String getDataStringFromHolder(String key) {
        // An unset key reads as an empty string here.
        return getDataStringFromHolder(key, "");
    }

    /**
     * Gives defaultValue when the key is absent; an exception, such as a ClassCastException when
     * the key holds another type, is logged here.
     */
    public String getDataStringFromHolder(String key, String defaultValue) {
        try {
            return settings.getString(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public boolean getDataBooleanFromHolder(String key) {
        // An absent key reads as false.
        return getDataBooleanFromHolder(key, false);
    }

    public boolean getDataBooleanFromHolder(String key, boolean defaultValue) {
        try {
            return settings.getBoolean(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * -1 marks a long that is not set.
     */
    public long getDataLongFromHolder(String key) {
        try {
            return settings.getLong(key, -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Falls back to defaultValue when the key is absent.
     */
    public int getDataIntFromHolder(String key, int defaultValue) {
        try {
            return settings.getInt(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * -1 marks an int that is not set.
     */
    public int getDataIntFromHolder(String key) {
        return getDataIntFromHolder(key, -1);
    }

    /**
     * After removal, isExistsData returns false for the key and reads fall back to their defaults.
     */
    public void releaseMemoryFromKey(String key) {
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Synchronized with the other deleted-id methods so that two adds on this instance can't both
     * read the old set and lose an id; instances from separate getInstance calls lock on different
     * objects.
     */
    public synchronized void addDeletedActionId(int actionId) {
        // copy: the set returned by getStringSet must not be modified
        Set<String> ids = new HashSet<>(getDeletedActionIds());
        // Adding an id already in the set leaves it unchanged; for example, adding 5 twice stores
        // just "5".
        ids.add(String.valueOf(actionId));
        SharedPreferences.Editor editor = settings.edit();
        editor.putStringSet(PREFS_ITEM_DELETED_ACTION_IDS, ids);
        editor.apply();
    }

    public synchronized Set<String> getDeletedActionIds() {
        // Gives an empty set when nothing has been added or after clearDeletedActionIds.
        return settings.getStringSet(PREFS_ITEM_DELETED_ACTION_IDS, new HashSet<String>());
    }

    public synchronized void clearDeletedActionIds() {
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(PREFS_ITEM_DELETED_ACTION_IDS);
        editor.apply();
    }

    ////------- custom methods
    public String getPhoneId() {
        // Empty string when no phone id has been set.
        return getDataStringFromHolder(PREFS_ITEM_PHONE_ID);
    }

    public void setPhoneId(String phoneId) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREFS_ITEM_PHONE_ID, phoneId);
        editor.apply();
    }

    /**
     * Saves the current time in the store's date-time format together with the JSON result, in one
     * apply, so both values change together.
     */
    public void setLastCryAnalysisResult(CryPrediction.Result result) {
        SharedPreferences.Editor editor = settings.edit();
        Date now = new Date();
        editor.putString(PREFS_ITEM_LAST_CRY_ANALYSES_TIME, DateUtil.toDateTimeStoreFormat(now));
        editor.putString(PREFS_ITEM_LAST_CRY_ANALYSES_RESULT, new Gson().toJson(result));
        editor.apply();
    }

    public CryPrediction.Result getLastCryAnalysisResult() {
        String json = getDataStringFromHolder(PREFS_ITEM_LAST_CRY_ANALYSES_RESULT);
        // A missing or empty value yields null rather than an empty result object.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CryPrediction.Result.class);
    }

    /**
     * 最終受信メッセージ日時
     *
     * @param lastTime 最終受信日時
     */
    public void setLastMessageReceivedTime(Date lastTime) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREFS_ITEM_LAST_MESSAGE_RECEIVED_TIME, DateUtil.toDateTimeStoreFormat(lastTime));
        editor.apply();
    }

    /**
     * 最終受信メッセージ日時
     *
     * @return 最終受信日時
     */
    public Date getLastMessageReceivedTime() {
        String lastTime = getDataStringFromHolder(PREFS_ITEM_LAST_MESSAGE_RECEIVED_TIME);
        if (TextUtils.isEmpty(lastTime)) {
            // When nothing is stored, a fixed time string in the store format is parsed instead,
            // so the parser never receives an empty string.
            lastTime = "1970-01-01 09:00";
        }
        return DateUtil.fromDateTimeStoreFormat(lastTime);
    }

    /**
     * The message is saved as Gson JSON under a single key and read back by
     * getMessageAfterActionRegistration.
     */
    public void setMessageAfterActionRegistration(Start message) {
        String json = new Gson().toJson(message);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREFS_ITEM_MESSAGE_AFTER_ACTION_REGISTRATION, json);
        editor.apply();
    }

    public Start getMessageAfterActionRegistration() {
        // null is the default when the key is absent, and it is passed on to Gson.
        String json = settings.getString(PREFS_ITEM_MESSAGE_AFTER_ACTION_REGISTRATION, null);
        return new Gson().fromJson(json, Start.class);
    }

    /**
     * false until agreeToTerms has been called.
     */
    public boolean isAgreeToTerms() {
        return getDataBooleanFromHolder(PREFS_ITEM_AGREEMENT);
    }

    /**
     * Only ever stores true; no method here withdraws the agreement.
     */
    public void agreeToTerms() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_ITEM_AGREEMENT, true);
        editor.apply();
    }

    /**
     * Returns true only after showTutorialAction has stored true.
     */
    public boolean isShowTutorialAction() {
        return getDataBooleanFromHolder(PREFS_ITEM_SHOW_TUTORIAL_ACTION2);
    }

    /**
     * Marks the tutorial as done; each tutorial below has its own is/show pair built the same way.
     */
    public void showTutorialAction() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_ITEM_SHOW_TUTORIAL_ACTION2, true);
        editor.apply();
    }

    public boolean isShowTutorialSummary() {
        return getDataBooleanFromHolder(PREFS_ITEM_SHOW_TUTORIAL_SUMMARY);
    }

    public void showTutorialSummary() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_ITEM_SHOW_TUTORIAL_SUMMARY, true);
        editor.apply();
    }

    public boolean isShowTutorialConsult() {
        return getDataBooleanFromHolder(PREFS_ITEM_SHOW_TUTORIAL_CONSULT);
    }

    public void showTutorialConsult() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_ITEM_SHOW_TUTORIAL_CONSULT, true);
        editor.apply();
    }

    public boolean isShowTutorialGrowth() {
        return getDataBooleanFromHolder(PREFS_ITEM_SHOW_TUTORIAL_GROWTH);
    }

    public void showTutorialGrowth() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_ITEM_SHOW_TUTORIAL_GROWTH, true);
        editor.apply();
    }

    public boolean isShowTutorialSettings() {
        return getDataBooleanFromHolder(PREFS_ITEM_SHOW_TUTORIAL_SETTINGS);
    }

    public void showTutorialSettings() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_ITEM_SHOW_TUTORIAL_SETTINGS, true);
        editor.apply();
    }
}
