/*
 * Saves and reads per-action icon settings (visible icons, hidden icons, custom names and a sync
 * flag) by passing each call to one ActionParamPreference. Every method first switches to the
 * injected dispatcher, so preference access runs off the caller's thread. No load here builds an
 * error Result; each wraps the preference value in Result.Success.
 */
package jp.garrivan.papaikuji.data.source.actionparam

import android.content.Context

import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.preference.ActionParamPreference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO; whatever dispatcher is passed in runs every read and
 * write below.
 */
class ActionParamLocalDataSource(
    context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActionParamDataSource {

    /**
     * This is built once from the context and shared by all methods.
     */
    private val actionParamPreference = ActionParamPreference(context)

    override suspend fun saveVisibleIcons(visibleIcons: List<ActionType>) {
        return withContext(dispatcher) {
            actionParamPreference.putVisibleIcons(visibleIcons)
        }
    }

    override suspend fun loadVisibleIcons(): Result<List<ActionType>> {
        return withContext(dispatcher) {
            Result.Success(actionParamPreference.getVisibleIcons())
        }
    }

    override suspend fun saveHiddenIcons(hiddenIcons: List<ActionType>) {
        return withContext(dispatcher) {
            actionParamPreference.putHiddenIcons(hiddenIcons)
        }
    }

    override suspend fun loadHiddenIcons(): Result<List<ActionType>> {
        return withContext(dispatcher) {
            Result.Success(actionParamPreference.getHiddenIcons())
        }
    }

    override suspend fun saveCustomName(actionType: ActionType, name: String) {
        return withContext(dispatcher) {
            actionParamPreference.putCustomName(actionType, name)
        }
    }

    /**
     * The wrapped name is nullable, so a Success can still hold no name, and callers must check
     * for that as well as the Result type.
     */
    override suspend fun loadCustomName(actionType: ActionType): Result<String?> {
        return withContext(dispatcher) {
            Result.Success(actionParamPreference.getCustomName(actionType))
        }
    }

    override suspend fun loadCustomNames(): Result<Map<ActionType, String>> {
        return withContext(dispatcher) {
            Result.Success(actionParamPreference.getCustomNames())
        }
    }

    /**
     * The flag is stored per ActionType.
     */
    override suspend fun saveCustomActionSync(actionType: ActionType, isSync: Boolean) {
        return withContext(dispatcher) {
            actionParamPreference.putCustomActionSync(actionType, isSync)
        }
    }

    override suspend fun loadCustomActionSync(actionType: ActionType): Result<Boolean> {
        return withContext(dispatcher) {
            Result.Success(actionParamPreference.getCustomActionSync(actionType))
        }
    }

}
