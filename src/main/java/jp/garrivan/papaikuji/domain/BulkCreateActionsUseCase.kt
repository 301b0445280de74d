/*
 * Saves a source action, then on success saves one copy per requested type, each with its photo,
 * file path and description cleared; the caller gets the source's save result.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.utils.ActionUtil

class BulkCreateActionsUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(
        source: Action,
        bulkActionTypes: List<ActionConstants.ActionType>
    ): Result<Action> {
        val result = actionRepository.addActionBaby(source)
        if (result is Result.Success) {
            for (type in bulkActionTypes) {
                val action = ActionUtil.clone(source)
                // The clone carries the source's id, so it is reset to 0 before being saved.
                action.id = 0
                action.setActionType(type)
                action.setPhoto(null)
                action.setFilePath(null)
                action.setDescriptionAction(null)
                if (action.actionType == ActionConstants.ActionType.TOILET) {
                    action.setPooDetail(-1, -1, 2)
                }
                // Each copy's save result is ignored, so a failed copy does not change the
                // returned value.
                actionRepository.addActionBaby(action)
            }
            return Result.Success(result.data)
        }
        return result
    }
}
