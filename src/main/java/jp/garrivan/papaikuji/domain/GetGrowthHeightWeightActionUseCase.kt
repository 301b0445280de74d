/*
 * Gets a baby's height and weight actions from ActionRepository, passing only baby.id, as one list
 * in a Result.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class GetGrowthHeightWeightActionUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(baby: Baby): Result<List<Action>> {
        return actionRepository.getHeightWeightActions(baby.id)
    }
}
