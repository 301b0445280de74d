/*
 * Passes only baby.id to ActionRepository.getAchievementActions and returns its map, in which each
 * Int key holds one list of actions.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

/**
 * Gets the baby's achievement actions by achievement
 */
class GetGrowthAchievementActionUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(baby: Baby): Result<Map<Int, List<Action>>> {
        return actionRepository.getAchievementActions(baby.id)
    }
}
