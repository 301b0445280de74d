/*
 * Passes the action type and sort direction straight to the repository and returns its result
 * unchanged. No baby filter is applied here.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class GetActionsByActionTypeUseCase(
        private val actionRepository: ActionRepository
) {
    suspend operator fun invoke(actionType: ActionType, isOrderAsc: Boolean): Result<List<Action>> {
        return actionRepository.getActionsByActionType(actionType, isOrderAsc)
    }
}
