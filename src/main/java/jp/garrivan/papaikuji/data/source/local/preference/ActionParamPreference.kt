/*
 * Persists four action-icon settings as JSON strings in DataPreferenceManager: the ordered visible
 * icons, the hidden icons, the names of the custom actions and each custom action's sync flag.
 * Each is stored under the name of a PreferenceKey entry. Every getter reads the string with the
 * JSON of a companion default as fallback and decodes it with Gson, and every put re-encodes and
 * writes the whole value. The icon getters also append custom icons found in neither stored list,
 * so those slots appear even when the saved order lacks them.
 */
package jp.garrivan.papaikuji.data.source.local.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.garrivan.papaikuji.data.model.ActionConstants

class ActionParamPreference(context: Context) {

    /**
     * Every read and write in this class goes through this manager, which comes from
     * DataPreferenceManager.getInstance rather than being constructed here.
     */
    private val manager: DataPreferenceManager =
        DataPreferenceManager.getInstance(context)

    /**
     * Clears the four stored settings in turn, and each clear call touches only its own key.
     */
    fun clearAll() {
        clearVisibleIcons()
        clearHiddenIcons()
        clearCustomNames()
        clearCustomActionSyncs()
    }

    // ----- 表示アイコンの並び順 -----
    fun clearVisibleIcons() {
        manager.releaseMemoryFromKey(visibleIconsKey)
    }
    /**
     * Writes the full ordered list. A custom icon included here is found by the merge step, so
     * getVisibleIcons will not append it a second time.
     */
    fun putVisibleIcons(value: List<ActionConstants.ActionType>) {
        manager.writeStringData(visibleIconsKey, Gson().toJson(value))
    }
    /**
     * Returns the stored order followed by any of CUSTOM01–CUSTOM05 missing from both stored
     * lists. With the default JSON this is the 29 default icons plus CUSTOM01..CUSTOM05, 34
     * entries in all.
     */
    fun getVisibleIcons(): List<ActionConstants.ActionType> {
        val icons = getRawVisibleIcons()
        return margeCustomIconsWithVisibleIcons(icons = icons)
    }
    private fun getRawVisibleIcons(): List<ActionConstants.ActionType> {
        val json = manager.getDataStringFromHolder(
            visibleIconsKey,
            visibleDefaultValue,
        )
        val type = object : TypeToken<List<ActionConstants.ActionType?>?>() {}.type
        return Gson().fromJson(json, type)
    }
    /**
     * Checks against the visible and hidden lists together. A custom icon the user moved to the
     * hidden list and saved is therefore not added back to the visible one.
     */
    private fun margeCustomIconsWithVisibleIcons(
        icons: List<ActionConstants.ActionType>
    ): List<ActionConstants.ActionType> {
        val result = icons.toMutableList()
        val currentVisibleIcons = getRawAllIcons()
        customVisibleIcons.forEach { custom ->
            if (!currentVisibleIcons.contains(custom)) {
                result.add(custom)
            }
        }
        return result
    }

    // ----- 非表示アイコン -----
    fun clearHiddenIcons() {
        manager.releaseMemoryFromKey(hiddenIconsKey)
    }
    fun putHiddenIcons(value: List<ActionConstants.ActionType>) {
        manager.writeStringData(hiddenIconsKey, Gson().toJson(value))
    }
    /**
     * With default storage this returns CUSTOM06–CUSTOM10. defaultHiddenIcons is empty and none of
     * those five is in the default visible order, so the merge appends all of them.
     */
    fun getHiddenIcons(): List<ActionConstants.ActionType> {
        val icons = getRawHiddenIcons()
        return margeCustomIconsWithHiddenIcons(icons = icons)
    }
    private fun getRawHiddenIcons(): List<ActionConstants.ActionType> {
        val json = manager.getDataStringFromHolder(
            hiddenIconsKey,
            hiddenIconsDefaultValue,
        )
        val type = object : TypeToken<List<ActionConstants.ActionType?>?>() {}.type
        return Gson().fromJson(json, type)
    }
    /**
     * Mirrors the visible merge: after CUSTOM07 is saved into the visible order, it is no longer
     * appended here.
     */
    private fun margeCustomIconsWithHiddenIcons(
        icons: List<ActionConstants.ActionType>
    ): List<ActionConstants.ActionType> {
        val result = icons.toMutableList()
        val currentHiddenIcons = getRawAllIcons()
        customHiddenIcons.forEach { custom ->
            if (!currentHiddenIcons.contains(custom)) {
                result.add(custom)
            }
        }
        return result
    }

    // 全アクションの並び順を取得
    private fun getRawAllIcons(): List<ActionConstants.ActionType> {
        return getRawVisibleIcons() + getRawHiddenIcons()
    }


    // ----- カスタムアイコンの名前 -----
    fun clearCustomNames() {
        manager.releaseMemoryFromKey(customNamesKey)
    }
    /**
     * ActionType comparisons follow enum declaration order, so only constants declared from
     * CUSTOM01 through CUSTOM10 pass. Any other type, and an empty name, is dropped without a
     * write.
     */
    fun putCustomName(key: ActionConstants.ActionType, value: String) {
        // キーがカスタムアイコンの範囲内でなければ無視
        if (key > ActionConstants.ActionType.CUSTOM10 ||
            key < ActionConstants.ActionType.CUSTOM01) {
            return
        }
        val emptyError = value.isEmpty()
        if (emptyError) {
            return
        }
        // The raw map falls back to defaultCustomNames, so writing while the default JSON is in
        // effect saves all default names plus this one. For example, putCustomName(CUSTOM03, "X")
        // stores ten entries, with only CUSTOM03's name changed.
        val currentValue = getRawCustomNames().toMutableMap()
        currentValue[key.value] = value
        setRawCustomNames(currentValue)
    }
    /**
     * Looks up by the type's Int value. Returns null for a type with no stored entry, such as any
     * non-custom action.
     */
    fun getCustomName(key: ActionConstants.ActionType): String? {
        return getRawCustomNames()[key.value]
    }
    /**
     * Stored keys are Int values, and each one is turned back into an ActionType through
     * ActionType.valueOf.
     */
    fun getCustomNames(): Map<ActionConstants.ActionType, String> {
        val names = mutableMapOf<ActionConstants.ActionType, String>()
        getRawCustomNames().forEach { entry ->
            names[ActionConstants.ActionType.valueOf(entry.key)] = entry.value
        }
        return names
    }
    private fun getRawCustomNames(): Map<Int, String> {
        val json = manager.getDataStringFromHolder(
            customNamesKey,
            customNamesDefaultValue,
        )
        // Gson writes Int map keys as JSON member names, and this type token makes it convert them
        // back to Int when decoding.
        val type = object : TypeToken<Map<Int, String?>?>() {}.type
        return Gson().fromJson(json, type)
    }
    private fun setRawCustomNames(values: Map<Int, String>) {
        manager.writeStringData(customNamesKey, Gson().toJson(values))
    }


    // ----- カスタムアクションの同期設定 -----
    fun clearCustomActionSyncs() {
        manager.releaseMemoryFromKey(customActionSyncsKey)
    }
    /**
     * Uses the same CUSTOM01..CUSTOM10 range rule as putCustomName, and like that method it
     * rewrites the whole map, defaults included.
     */
    fun putCustomActionSync(key: ActionConstants.ActionType, isSync: Boolean) {
        // キーがカスタムアクションの範囲内でなければ無視
        if (key > ActionConstants.ActionType.CUSTOM10 ||
            key < ActionConstants.ActionType.CUSTOM01) {
            return
        }

        val currentValue = getRawCustomActionSyncs().toMutableMap()
        currentValue[key.value] = isSync
        setRawCustomActionSyncs(currentValue)
    }
    /**
     * Returns false when the type has no entry, which covers every non-custom action.
     */
    fun getCustomActionSync(key: ActionConstants.ActionType): Boolean {
        return getRawCustomActionSyncs()[key.value] ?: false
    }
    private fun getRawCustomActionSyncs(): Map<Int, Boolean> {
        val json = manager.getDataStringFromHolder(
            customActionSyncsKey,
            customActionSyncsDefaultValue,
        )
        val type = object : TypeToken<Map<Int, Boolean?>?>() {}.type
        return Gson().fromJson(json, type)
    }
    private fun setRawCustomActionSyncs(values: Map<Int, Boolean>) {
        manager.writeStringData(customActionSyncsKey, Gson().toJson(values))
    }


    companion object {
        /**
         * These defaults feed the fallback JSON of each PreferenceKey. Editing them changes what
         * is returned whenever that fallback is used.
         */
        val defaultVisibleIcons = listOf(
            // 基本
            ActionConstants.ActionType.BREAST_MILK,
            ActionConstants.ActionType.MILK,
            ActionConstants.ActionType.PISS,
            ActionConstants.ActionType.TOILET,
            ActionConstants.ActionType.SLEEP,
            ActionConstants.ActionType.WAKE_UP,
            ActionConstants.ActionType.MILKING,// 搾乳
            // 食事
            ActionConstants.ActionType.MEAL,
            ActionConstants.ActionType.DRINK,
            ActionConstants.ActionType.SNACK,
            // 成長
            ActionConstants.ActionType.SHOWER,
            ActionConstants.ActionType.BODY_TEMPERATURE,
            ActionConstants.ActionType.IMMUNIZATION,
            ActionConstants.ActionType.HEIGHT_WEIGHT,
            ActionConstants.ActionType.ACHIEVEMENTS,
            // 交通手段
            ActionConstants.ActionType.RIDE,
            // その他
            ActionConstants.ActionType.SCHEDULE,
            ActionConstants.ActionType.DIARY,
            // 体調
            ActionConstants.ActionType.SICKNESS,
            ActionConstants.ActionType.MEDICINE,
            ActionConstants.ActionType.VOMITING,
            ActionConstants.ActionType.COUGH,
            ActionConstants.ActionType.RASH,//赤み・ただれ
            ActionConstants.ActionType.INJURY,
            // 送迎
            ActionConstants.ActionType.DROP_OFF,
            ActionConstants.ActionType.PICKUP,
            // 育児
            ActionConstants.ActionType.CHANGING_DIAPERS,
            ActionConstants.ActionType.CRY_ON_NIGHT,
            // その他
            ActionConstants.ActionType.OTHER
        )

        /**
         * Because this list is empty, a fresh hidden list holds only what the merge appends.
         */
        val defaultHiddenIcons = listOf<ActionConstants.ActionType>()

        /**
         * The custom slots split five and five. CUSTOM01–05 are appended to the visible list and
         * CUSTOM06–10 to the hidden list until the user saves them elsewhere.
         */
        val customVisibleIcons = listOf(
            ActionConstants.ActionType.CUSTOM01,
            ActionConstants.ActionType.CUSTOM02,
            ActionConstants.ActionType.CUSTOM03,
            ActionConstants.ActionType.CUSTOM04,
            ActionConstants.ActionType.CUSTOM05,
        )
        val customHiddenIcons = listOf(
            ActionConstants.ActionType.CUSTOM06,
            ActionConstants.ActionType.CUSTOM07,
            ActionConstants.ActionType.CUSTOM08,
            ActionConstants.ActionType.CUSTOM09,
            ActionConstants.ActionType.CUSTOM10,
        )
        /**
         * Entries are keyed by the Int value of each custom type, matching how putCustomName and
         * getCustomName address the map.
         */
        val defaultCustomNames = mapOf(
            ActionConstants.ActionType.CUSTOM01.value to "カスタム1",
            ActionConstants.ActionType.CUSTOM02.value to "カスタム2",
            ActionConstants.ActionType.CUSTOM03.value to "カスタム3",
            ActionConstants.ActionType.CUSTOM04.value to "カスタム4",
            ActionConstants.ActionType.CUSTOM05.value to "カスタム5",
            ActionConstants.ActionType.CUSTOM06.value to "カスタム6",
            ActionConstants.ActionType.CUSTOM07.value to "カスタム7",
            ActionConstants.ActionType.CUSTOM08.value to "カスタム8",
            ActionConstants.ActionType.CUSTOM09.value to "カスタム9",
            ActionConstants.ActionType.CUSTOM10.value to "カスタム10",
        )
        /**
         * Every custom action starts unsynced. getCustomActionSync also returns false for keys
         * absent from the map.
         */
        val defaultCustomActionSyncs = mapOf(
            ActionConstants.ActionType.CUSTOM01.value to false,
            ActionConstants.ActionType.CUSTOM02.value to false,
            ActionConstants.ActionType.CUSTOM03.value to false,
            ActionConstants.ActionType.CUSTOM04.value to false,
            ActionConstants.ActionType.CUSTOM05.value to false,
            ActionConstants.ActionType.CUSTOM06.value to false,
            ActionConstants.ActionType.CUSTOM07.value to false,
            ActionConstants.ActionType.CUSTOM08.value to false,
            ActionConstants.ActionType.CUSTOM09.value to false,
            ActionConstants.ActionType.CUSTOM10.value to false,
        )


        /**
         * The storage keys are the enum entry names, so renaming an entry makes it read a
         * different stored value.
         */
        private val visibleIconsKey: String
            get() = PreferenceKey.ACTION_PARAM_ORDER_OF_ICONS.name
        private val hiddenIconsKey: String
            get() = PreferenceKey.ACTION_PARAM_HIDDEN_ICONS.name
        private val customNamesKey: String
            get() = PreferenceKey.ACTION_PARAM_CUSTOM_NAMES.name
        private val customActionSyncsKey: String
            get() = PreferenceKey.ACTION_PARAM_CUSTOM_ACTION_SYNCS.name


        /**
         * These getters cast defaultValue to String. The casts hold because every PreferenceKey
         * entry is built from Gson().toJson, which returns a String.
         */
        private val visibleDefaultValue: String
            get() = PreferenceKey.ACTION_PARAM_ORDER_OF_ICONS.defaultValue as String
        private val hiddenIconsDefaultValue: String
            get() = PreferenceKey.ACTION_PARAM_HIDDEN_ICONS.defaultValue as String
        private val customNamesDefaultValue: String
            get() = PreferenceKey.ACTION_PARAM_CUSTOM_NAMES.defaultValue as String
        private val customActionSyncsDefaultValue: String
            get() = PreferenceKey.ACTION_PARAM_CUSTOM_ACTION_SYNCS.defaultValue as String
    }

    /**
     * Each entry's default is JSON-encoded once, when the enum is initialised, from the companion
     * lists and maps. defaultValue is typed Any, but the getters above require it to be a String.
     */
    private enum class PreferenceKey(val defaultValue: Any) {
        ACTION_PARAM_ORDER_OF_ICONS(
            defaultValue = Gson().toJson(
                defaultVisibleIcons
            )
        ),
        ACTION_PARAM_HIDDEN_ICONS(
            defaultValue = Gson().toJson(
                defaultHiddenIcons
            )
        ),
        ACTION_PARAM_CUSTOM_NAMES(defaultValue = Gson().toJson(defaultCustomNames)),
        ACTION_PARAM_CUSTOM_ACTION_SYNCS(defaultValue = Gson().toJson(defaultCustomActionSyncs)),
    }
}
