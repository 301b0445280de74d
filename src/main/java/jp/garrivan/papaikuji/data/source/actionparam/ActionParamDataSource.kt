/*
 * Contract for storing per-ActionType settings: custom names, a sync flag, and which icons are
 * hidden or visible.
 */
package jp.garrivan.papaikuji.data.source.actionparam

import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.Result

interface ActionParamDataSource {
    suspend fun loadCustomNames(): Result<Map<ActionType, String>>

    /**
     * The String is nullable, so a successful Result can still carry no name.
     */
    suspend fun loadCustomName(actionType: ActionType): Result<String?>

    /**
     * Saves return no Result, so callers get no success or failure value back.
     */
    suspend fun saveCustomName(actionType: ActionType, name: String)

    suspend fun loadCustomActionSync(actionType: ActionType): Result<Boolean>

    suspend fun saveCustomActionSync(actionType: ActionType, isSync: Boolean)

    suspend fun loadHiddenIcons(): Result<List<ActionType>>

    suspend fun saveHiddenIcons(hiddenIcons: List<ActionType>)

    suspend fun loadVisibleIcons(): Result<List<ActionType>>

    suspend fun saveVisibleIcons(visibleIcons: List<ActionType>)
}
