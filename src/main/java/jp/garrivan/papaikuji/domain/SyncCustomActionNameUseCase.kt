/*
 * Walks the custom action types from CUSTOM01 to CUSTOM10, and for each flagged for sync, clears
 * the flag and copies the custom name from that type's latest recorded action into the action
 * parameters. The result is always Success, carrying true only if at least one name was copied.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamRepository

class SyncCustomActionNameUseCase(
    private val actionParamRepository: ActionParamRepository,
    private val actionRepository: ActionRepository
) {
    suspend operator fun invoke(): Result<Boolean> {
        var hasCustomActionChanged = false
        // Inclusive range over the numeric values, each turned back into a type through valueOf.
        for (value in ActionConstants.ActionType.CUSTOM01.value..ActionConstants.ActionType.CUSTOM10.value) {
            val actionType = ActionConstants.ActionType.valueOf(value)
            if (loadCustomActionSync(actionType)) {
                // The flag is cleared before the lookup, so a type with no latest action is still
                // unflagged but keeps its old name.
                actionParamRepository.saveCustomActionSync(actionType, false)
                getLatestAction(actionType)?.let {
                    actionParamRepository.saveCustomName(actionType, it.getCustomName())
                    hasCustomActionChanged = true
                }
            }
        }
        return Result.Success(hasCustomActionChanged)
    }

    /**
     * A failed read counts as no sync needed.
     */
    private suspend fun loadCustomActionSync(actionType: ActionConstants.ActionType): Boolean =
        when (val result = actionParamRepository.loadCustomActionSync(actionType)) {
            is Result.Success -> result.data
            else -> false
        }

    /**
     * A failed lookup is treated like having no action.
     */
    private suspend fun getLatestAction(actionType: ActionConstants.ActionType): Action? =
        when (val result = actionRepository.getLatestActionByActionType(actionType)) {
            is Result.Success -> result.data
            else -> null
        }
}
