/*
 * Looks up one action by baby id and action token through ActionRepository; the Action in the
 * returned Result is nullable.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class GetActionByBabyIdAndActionTokenUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(babyId: Int, actionToken: String): Result<Action?> {
        return actionRepository.getActionByBabyIdAndActionToken(babyId, actionToken)
    }
}
