/*
 * Builds one baby's map of action summaries keyed by type. A second repository call fetches a
 * wake-up summary, which is added to the map only when both calls succeed.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date

import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.Result.Success
import jp.garrivan.papaikuji.data.value.ActionSummary
import jp.garrivan.papaikuji.utils.DateUtil

class GetActionSummariesUseCase(
        private val actionRepository: ActionRepository
) {
    suspend operator fun invoke(baby: Baby): Result<Map<ActionType, ActionSummary>> {
        val today = DateUtil.startOfDay(Date())
        // The two dates passed to the repository are the start of today from DateUtil and a date
        // seven days before it.
        val sevenDaysAgo = DateUtil.minusDays(today, 7)

        // WAKE_UP is left out of this list because its entry comes from getWakeupSummary.
        val actionTypes = listOf(
                ActionType.BREAST_MILK,
                ActionType.MILK,
                ActionType.PISS,
                ActionType.TOILET,
                ActionType.SLEEP
        )

        val summariesResult = actionRepository.getActionSummaries(baby.id, today!!, sevenDaysAgo!!, actionTypes)
        val wakeupResult = actionRepository.getWakeupSummary(baby.id)

        if (summariesResult is Success && wakeupResult is Success) {
            // A mutable copy lets the WAKE_UP entry be added.
            val summaryMap = summariesResult.data.toMutableMap()
            summaryMap[ActionType.WAKE_UP] = wakeupResult.data

            return Success(summaryMap)
        } else {
            // In every other case summariesResult is returned unchanged, whether it succeeded or
            // not.
            return summariesResult
        }
    }
}
