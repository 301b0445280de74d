/*
 * Fetches one baby's actions of a single type within an optional date range by delegating to the
 * repository.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class GetActionsUseCase(
    private val actionRepository: ActionRepository
) {
    suspend operator fun invoke(
        baby: Baby,
        actionType: ActionType,
        from: Date?,
        to: Date?
    ): Result<List<Action>> {
        // The type is wrapped in a one-element list, from and to may be null, and the final false
        // is passed through as is.
        return actionRepository.getActions(baby.id, listOf(actionType), from, to, false)
    }
}
