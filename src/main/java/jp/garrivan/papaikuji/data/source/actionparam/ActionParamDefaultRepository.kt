/*
 * Moves every read and write of action icon settings (the visible and hidden icon lists, custom
 * names per action and sync flags per action) onto the given coroutine dispatcher, which is IO
 * unless another is passed, and hands each call to the one local data source. Nothing is cached or
 * changed here: each load returns the source's Result as it is.
 */
package jp.garrivan.papaikuji.data.source.actionparam

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 選択するアクションのデフォルトリポジトリ（ローカル）
 */
class ActionParamDefaultRepository(
    private val actionParamLocalDataSource: ActionParamDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActionParamRepository {

    /**
     * The call suspends until the source's save completes on the dispatcher, and the block's value
     * is dropped, so callers get Unit.
     */
    override suspend fun saveVisibleIcons(visibleIcons: List<ActionConstants.ActionType>) {
        withContext(dispatcher) {
            actionParamLocalDataSource.saveVisibleIcons(visibleIcons)
        }
    }

    /**
     * With an expression body, the Result built by the source becomes the value of withContext and
     * so the return value.
     */
    override suspend fun loadVisibleIcons(): Result<List<ActionConstants.ActionType>> =
        withContext(dispatcher) {
            actionParamLocalDataSource.loadVisibleIcons()
        }

    override suspend fun saveHiddenIcons(hiddenIcons: List<ActionConstants.ActionType>) {
        withContext(dispatcher) {
            actionParamLocalDataSource.saveHiddenIcons(hiddenIcons)
        }
    }

    override suspend fun loadHiddenIcons(): Result<List<ActionConstants.ActionType>> =
        withContext(dispatcher) {
            actionParamLocalDataSource.loadHiddenIcons()
        }

    override suspend fun saveCustomName(actionType: ActionConstants.ActionType, name: String) {
        withContext(dispatcher) {
            actionParamLocalDataSource.saveCustomName(actionType, name)
        }
    }

    /**
     * The nullable String inside the Result is passed through without any default being put in its
     * place.
     */
    override suspend fun loadCustomName(actionType: ActionConstants.ActionType): Result<String?> =
        withContext(dispatcher) {
            actionParamLocalDataSource.loadCustomName(actionType)
        }

    override suspend fun loadCustomNames(): Result<Map<ActionConstants.ActionType, String>> =
        withContext(dispatcher) {
            actionParamLocalDataSource.loadCustomNames()
        }

    /**
     * The flag is saved under the given action type, so each action keeps its own value.
     */
    override suspend fun saveCustomActionSync(actionType: ActionConstants.ActionType, isSync: Boolean) {
        withContext(dispatcher) {
            actionParamLocalDataSource.saveCustomActionSync(actionType, isSync)
        }
    }

    override suspend fun loadCustomActionSync(actionType: ActionConstants.ActionType): Result<Boolean> =
        withContext(dispatcher) {
            actionParamLocalDataSource.loadCustomActionSync(actionType)
        }
}
