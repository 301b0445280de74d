/*
 * Keeps per-child baby-care widget state in one private SharedPreferences file, where each key is
 * a base name plus "_" plus a child or widget id, so one file holds many children and widgets.
 * Every child setter ignores ids of zero or below, records the id in a string-set index, then
 * writes its value with an asynchronous apply. Dates are stored as "yyyy/MM/dd HH:mm:ss" strings
 * in the Japan locale and read back only when their key exists, so an absent key yields null. A
 * two-way link maps each widget id to one child id and each child id to a set of widget ids, and
 * setChildIdRelatedAppWidgetId, removeChildData and removeAppWidgetData keep both sides in step.
 */
package jp.garrivan.papaikuji.widget

import android.content.Context
import android.content.SharedPreferences

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WidgetPreferences(context: Context) {

    companion object {
        private const val SHARED_PREFERENCES_NAME = "jp.garrivan.papaikuji.widget"

        private const val KEY_CHILD_ID_SET = "child_id_set"

        // ウィジェットごとに紐づく子供ID と、子供ごとに紐づくウィジェットIDの集合
        private const val KEY_CHILD_ID_RELATED_APP_WIDGET_ID = "child_id_related_app_widget_id"
        private const val KEY_APP_WIDGET_ID_SET_RELATED_CHILD_ID = "app_widget_id_set_related_child_id"

        private const val KEY_CHILD_NAME = "child_name"
        private const val KEY_CHILD_BIRTHDAY = "child_birthday"
        private const val KEY_IS_MILK = "is_milk"
        private const val KEY_MILK_VALUE_DAILY = "milk_value_daily"
        private const val KEY_MILK_TIMES_DAILY = "milk_times_daily"
        private const val KEY_MILK_TIME_LATEST = "milk_time_latest"
        private const val KEY_PEE_TIMES_DAILY = "pee_times_daily"
        private const val KEY_PEE_TIME_LATEST = "pee_time_latest"
        private const val KEY_POOP_TIMES_DAILY = "poop_times_daily"
        private const val KEY_POOP_TIME_LATEST = "poop_time_latest"
        private const val KEY_IS_SLEEPING = "is_sleeping"
        private const val KEY_SLEEP_TIMES_DAILY = "sleep_times_daily"
        private const val KEY_SLEEP_TIME_LATEST = "sleep_time_latest"

        private const val DATE_FORMAT = "yyyy/MM/dd HH:mm:ss"

        fun newInstance(context: Context) = WidgetPreferences(context)
    }

    /**
     * MODE_PRIVATE limits the file to this app; every getter and setter below goes through this
     * one handle.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    // ChildIdSet に関する Setter, Getter, Action:

    private fun setChildIdSet(childIdSet: Set<String>) {
        sharedPreferences.edit().putStringSet(KEY_CHILD_ID_SET, childIdSet).apply()
    }

    /**
     * Copies into a new mutable set so callers can add or remove without touching the set instance
     * SharedPreferences handed back; a missing or null value gives an empty set.
     */
    private fun getChildIdSet(): MutableSet<String> {
        val tmp = sharedPreferences.getStringSet(KEY_CHILD_ID_SET, mutableSetOf())
        return tmp?.toMutableSet() ?: mutableSetOf()
    }

    /**
     * Ids are kept as decimal strings, e.g. 3 becomes "3"; the write happens only when add reports
     * a change, so repeated calls for a known child cost no disk write.
     */
    private fun addChildId(childId: Int) {
        val set = getChildIdSet()
        if (set.add("$childId")) {
            setChildIdSet(set)
        }
    }

    /**
     * Mirrors addChildId: an id that is not in the set leaves the stored set untouched.
     */
    private fun removeChildId(childId: Int) {
        val set = getChildIdSet()
        if (set.remove("$childId")) {
            setChildIdSet(set)
        }
    }

    /**
     * The set's iteration order is not fixed by this code, so with several children any of them
     * may come back; an empty index gives null.
     */
    fun getFirstChildId(): Int? {
        val set = getChildIdSet()
        return if (set.size > 0) set.first().toInt() else null
    }

    // キーは baseKey_index の形
    private fun makeKey(baseKey: String, index: Int) = "${baseKey}_$index"

    // date -> string
    private fun dateToString(date: Date): String {
        // A new SimpleDateFormat per call means no formatter instance is shared between threads.
        // The pattern keeps whole seconds only, so a Date read back can be up to a second earlier
        // than the one written.
        val dateFormat: DateFormat = SimpleDateFormat(DATE_FORMAT, Locale.JAPAN)
        return dateFormat.format(date)
    }

    // string -> date
    private fun stringToDate(dateString: String): Date {
        // parse throws ParseException for a string that does not match the pattern; no caller here
        // catches it.
        val dateFormat: DateFormat = SimpleDateFormat(DATE_FORMAT, Locale.JAPAN)
        return dateFormat.parse(dateString)
    }

    fun setChildName(childId: Int, childName: String) {
        // Ids of zero or below are dropped silently: nothing is written and the child index is not
        // touched.
        if (childId <= 0) {
            return
        }

        // The id is indexed first, so removeChildData and getFirstChildId can find any child that
        // has at least one stored value.
        addChildId(childId)

        sharedPreferences.edit().putString(makeKey(KEY_CHILD_NAME, childId), childName).apply()
    }

    fun getChildName(childId: Int): String {
        // "Baby" is returned when no name was ever stored or after removeChildData.
        return sharedPreferences.getString(makeKey(KEY_CHILD_NAME, childId), "Baby").toString()
    }

    // null の場合はキーを削除する
    fun setChildBirthday(childId: Int, childBirthday: Date?) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        val editor = sharedPreferences.edit()
        val targetKey = makeKey(KEY_CHILD_BIRTHDAY, childId)
        // Passing null deletes the key, which makes getChildBirthday return null instead of a
        // date.
        if (null == childBirthday)
            editor.remove(targetKey)
        else
            editor.putString(targetKey, dateToString(childBirthday))
        editor.apply()
    }

    // キーがなければ null
    fun getChildBirthday(childId: Int): Date? {
        val key = makeKey(KEY_CHILD_BIRTHDAY, childId)
        // The contains check is what separates "never set" (null) from a stored date; the
        // current-time fallback string is built on every call but a present key supplies the
        // stored value.
        return if (sharedPreferences.contains(key))
            stringToDate(
                sharedPreferences.getString(key, dateToString(Date())).toString()
            ) else null
    }

    fun setIsMilk(childId: Int, isMilk: Boolean) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        sharedPreferences.edit().putBoolean(makeKey(KEY_IS_MILK, childId), isMilk).apply()
    }

    fun getIsMilk(childId: Int): Boolean {
        // Defaults to true when never set, unlike getIsSleeping, which defaults to false.
        return sharedPreferences.getBoolean(makeKey(KEY_IS_MILK, childId), true)
    }

    fun setMilkValueDaily(childId: Int, valueDaily: Int) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        sharedPreferences.edit().putInt(makeKey(KEY_MILK_VALUE_DAILY, childId), valueDaily).apply()
    }

    /**
     * Daily counters read 0 until a value is stored or after removeChildData.
     */
    fun getMilkValueDaily(childId: Int): Int {
        return sharedPreferences.getInt(makeKey(KEY_MILK_VALUE_DAILY, childId), 0)
    }

    fun setMilkTimesDaily(childId: Int, timesDaily: Int) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        sharedPreferences.edit().putInt(makeKey(KEY_MILK_TIMES_DAILY, childId), timesDaily).apply()
    }

    fun getMilkTimesDaily(childId: Int): Int {
        return sharedPreferences.getInt(makeKey(KEY_MILK_TIMES_DAILY, childId), 0)
    }

    /**
     * Same null-deletes-key rule as setChildBirthday, so getMilkTimeLatest returns null after a
     * null write.
     */
    fun setMilkTimeLatest(childId: Int, timeLatest: Date?) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        val editor = sharedPreferences.edit()
        val key = makeKey(KEY_MILK_TIME_LATEST, childId)
        if (null == timeLatest)
            editor.remove(key)
        else
            editor.putString(key, dateToString(timeLatest))
        editor.apply()
    }

    fun getMilkTimeLatest(childId: Int): Date? {
        val key = makeKey(KEY_MILK_TIME_LATEST, childId)
        return if (sharedPreferences.contains(key))
            stringToDate(sharedPreferences.getString(key, dateToString(Date())).toString()) else null
    }

    fun setPeeTimesDaily(childId: Int, timesDaily: Int) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        sharedPreferences.edit().putInt(makeKey(KEY_PEE_TIMES_DAILY, childId), timesDaily).apply()
    }

    fun getPeeTimesDaily(childId: Int): Int {
        return sharedPreferences.getInt(makeKey(KEY_PEE_TIMES_DAILY, childId), 0)
    }

    /**
     * Pee, poop and sleep latest times follow the same store-or-delete pattern with their own
     * keys.
     */
    fun setPeeTimeLatest(childId: Int, timeLatest: Date?) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        val editor = sharedPreferences.edit()
        val key = makeKey(KEY_PEE_TIME_LATEST, childId)
        if (null == timeLatest)
            editor.remove(key)
        else
            editor.putString(key, dateToString(timeLatest))
        editor.apply()
    }

    fun getPeeTimeLatest(childId: Int): Date? {
        val key = makeKey(KEY_PEE_TIME_LATEST, childId)
        return if (sharedPreferences.contains(key))
            stringToDate(sharedPreferences.getString(key, dateToString(Date())).toString()) else null
    }

    fun setPoopTimesDaily(childId: Int, timesDaily: Int) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        sharedPreferences.edit().putInt(makeKey(KEY_POOP_TIMES_DAILY, childId), timesDaily).apply()
    }

    fun getPoopTimesDaily(childId: Int): Int {
        return sharedPreferences.getInt(makeKey(KEY_POOP_TIMES_DAILY, childId), 0)
    }

    fun setPoopTimeLatest(childId: Int, timeLatest: Date?) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        val editor = sharedPreferences.edit()
        val key = makeKey(KEY_POOP_TIME_LATEST, childId)
        if (null == timeLatest)
            editor.remove(key)
        else
            editor.putString(key, dateToString(timeLatest))
        editor.apply()
    }

    fun getPoopTimeLatest(childId: Int): Date? {
        val key = makeKey(KEY_POOP_TIME_LATEST, childId)
        return if (sharedPreferences.contains(key))
            stringToDate(sharedPreferences.getString(key, dateToString(Date())).toString()) else null
    }

    fun setIsSleeping(childId: Int, isSleeping: Boolean) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        sharedPreferences.edit().putBoolean(makeKey(KEY_IS_SLEEPING, childId), isSleeping).apply()
    }

    fun getIsSleeping(childId: Int): Boolean {
        // A child with no stored flag counts as awake.
        return sharedPreferences.getBoolean(makeKey(KEY_IS_SLEEPING, childId), false)
    }

    fun setSleepTimesDaily(childId: Int, timesDaily: Int) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        sharedPreferences.edit().putInt(makeKey(KEY_SLEEP_TIMES_DAILY, childId), timesDaily).apply()
    }

    fun getSleepTimesDaily(childId: Int): Int {
        return sharedPreferences.getInt(makeKey(KEY_SLEEP_TIMES_DAILY, childId), 0)
    }

    fun setSleepTimeLatest(childId: Int, timeLatest: Date?) {
        if (childId <= 0) {
            return
        }

        addChildId(childId)

        val editor = sharedPreferences.edit()
        val key = makeKey(KEY_SLEEP_TIME_LATEST, childId)
        if (null == timeLatest)
            editor.remove(key)
        else
            editor.putString(key, dateToString(timeLatest))
        editor.apply()
    }

    fun getSleepTimeLatest(childId: Int): Date? {
        val key = makeKey(KEY_SLEEP_TIME_LATEST, childId)
        return if (sharedPreferences.contains(key))
            stringToDate(sharedPreferences.getString(key, dateToString(Date())).toString()) else null
    }

    /**
     * Links a widget to a child on both sides. Example: widget 7 linked to child 2, then called
     * with (7, 5): "7" leaves child 2's widget set, joins child 5's set, and the key
     * child_id_related_app_widget_id_7 becomes 5. Calling again with (7, 5) returns early with no
     * writes. It does not add the child to the child id index.
     */
    fun setChildIdRelatedAppWidgetId(appWidgetId: Int, childId: Int) {
        if (appWidgetId <= 0 || childId <= 0) {
            return
        }

        val relateChildId = getChildIdRelatedAppWidgetId(appWidgetId)
        // すでに同じ子供IDが設定済みなら何もしない
        if (null != relateChildId && relateChildId == childId) {
            return
        }
        else if (null != relateChildId) {
            // 以前の子供IDとの紐づけを外す
            removeAppWidgetIdRelatedChildId(relateChildId, appWidgetId)
        }

        addAppWidgetIdRelatedChildId(childId, appWidgetId)

        sharedPreferences.edit()
            .putInt(makeKey(KEY_CHILD_ID_RELATED_APP_WIDGET_ID, appWidgetId), childId).apply()
    }

    /**
     * null means the widget was never linked or was unlinked; the -1 default is not returned
     * because the key is checked first.
     */
    fun getChildIdRelatedAppWidgetId(appWidgetId: Int): Int? {
        val key = makeKey(KEY_CHILD_ID_RELATED_APP_WIDGET_ID, appWidgetId)
        return if (sharedPreferences.contains(key))
            sharedPreferences.getInt(key, -1) else null
    }

    /**
     * Clears only the widget-to-child side; callers must update the child's widget set themselves.
     */
    private fun removeChildIdRelatedAppWidgetId(appWidgetId: Int) {
        sharedPreferences.edit().remove(makeKey(KEY_CHILD_ID_RELATED_APP_WIDGET_ID, appWidgetId)).apply()
    }

    private fun setAppWidgetIdSetRelatedChildId(childId: Int, appWidgetIdSet: Set<String>) {
        sharedPreferences.edit()
            .putStringSet(makeKey(KEY_APP_WIDGET_ID_SET_RELATED_CHILD_ID, childId), appWidgetIdSet)
            .apply()
    }

    /**
     * Returns a fresh mutable copy, empty when the child has no linked widgets, so callers may
     * change it and write it back.
     */
    private fun getAppWidgetIdRelatedForChildId(childId: Int): MutableSet<String> {
        val tmp = sharedPreferences.getStringSet(
            makeKey(KEY_APP_WIDGET_ID_SET_RELATED_CHILD_ID, childId),
            mutableSetOf())
        return tmp?.toMutableSet() ?: mutableSetOf()
    }

    private fun removeAppWidgetIdRelatedForChildId(childId: Int) {
        sharedPreferences.edit()
            .remove(makeKey(KEY_APP_WIDGET_ID_SET_RELATED_CHILD_ID, childId)).apply()
    }

    /**
     * Writes only when the widget id was not already in the child's set.
     */
    private fun addAppWidgetIdRelatedChildId(childId: Int, appWidgetId: Int) {
        val set = getAppWidgetIdRelatedForChildId(childId)
        if (set.add("$appWidgetId")) {
            setAppWidgetIdSetRelatedChildId(childId, set)
        }
    }

    /**
     * Writes only when the widget id was actually present.
     */
    private fun removeAppWidgetIdRelatedChildId(childId: Int, appWidgetId: Int) {
        val set = getAppWidgetIdRelatedForChildId(childId)
        if (set.remove("$appWidgetId")) {
            setAppWidgetIdSetRelatedChildId(childId, set)
        }
    }

    /**
     * Removes all thirteen per-child value keys in one editor batch, then drops the id from the
     * index, then unlinks every widget pointing at this child. There is no id check here, so any
     * childId is processed.
     */
    fun removeChildData(childId: Int) {
        val editor = sharedPreferences.edit()
        editor.remove(makeKey(KEY_CHILD_NAME, childId))
        editor.remove(makeKey(KEY_CHILD_BIRTHDAY, childId))
        editor.remove(makeKey(KEY_IS_MILK, childId))
        editor.remove(makeKey(KEY_MILK_VALUE_DAILY, childId))
        editor.remove(makeKey(KEY_MILK_TIMES_DAILY, childId))
        editor.remove(makeKey(KEY_MILK_TIME_LATEST, childId))
        editor.remove(makeKey(KEY_PEE_TIMES_DAILY, childId))
        editor.remove(makeKey(KEY_PEE_TIME_LATEST, childId))
        editor.remove(makeKey(KEY_POOP_TIMES_DAILY, childId))
        editor.remove(makeKey(KEY_POOP_TIME_LATEST, childId))
        editor.remove(makeKey(KEY_IS_SLEEPING, childId))
        editor.remove(makeKey(KEY_SLEEP_TIMES_DAILY, childId))
        editor.remove(makeKey(KEY_SLEEP_TIME_LATEST, childId))
        editor.apply()

        // ChildIdSet 設定
        removeChildId(childId)

        // childId に紐づく appWidgetId 設定
        for (one in getAppWidgetIdRelatedForChildId(childId)) {
            // Each widget id is parsed back from its stored decimal string and gets its own editor
            // and apply.
            removeChildIdRelatedAppWidgetId(one.toInt())
        }
        removeAppWidgetIdRelatedForChildId(childId)
    }

    fun removeAppWidgetData(appWidgetId: Int) {
        // Unlinks a removed widget: if it pointed at a child, its id leaves that child's widget
        // set, then its own key is deleted. The child's values and index entry are kept even when
        // no widget remains.
        getChildIdRelatedAppWidgetId(appWidgetId)?.also {
            // Ids of zero or below are skipped, matching the setter, which never stores them.
            if (0 < it) {
                removeAppWidgetIdRelatedChildId(it, appWidgetId)
            }
        }
        removeChildIdRelatedAppWidgetId(appWidgetId)
    }

}
