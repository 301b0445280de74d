/*
 * Gets a baby's actions through ActionRepository.getActionByBabyId, passing babyId and the
 * isOrderAsc flag on unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class GetActionByBabyIdUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(babyId: Int, isOrderAsc: Boolean): Result<List<Action>> {
        return actionRepository.getActionByBabyId(babyId, isOrderAsc)
    }
}
