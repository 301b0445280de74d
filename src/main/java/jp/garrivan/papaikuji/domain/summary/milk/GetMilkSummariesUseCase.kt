/*
 * Fetches a baby's milk actions for a date range and keeps only those whose start time lies inside
 * the range. Each kept action becomes a type-and-amount summary. Any non-success repository result
 * becomes an empty success list, so invoke always returns Result.Success.
 */
package jp.garrivan.papaikuji.domain.summary.milk

import java.util.Date

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class GetMilkSummariesUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(babyId: Int, fromDate: Date, toDate: Date): Result<List<MilkSummary>> {
        val result = actionRepository.getActions(babyId, listOf(ActionConstants.ActionType.MILK), fromDate, toDate)
        return if (result is Result.Success) {
            Result.Success(createMilkSummaryList(filterActionsByTimeStart(result.data, fromDate, toDate)))
        } else
            Result.Success(listOf())
    }

    /**
     * Both bounds are inclusive, so an action starting exactly at toDate is kept.
     */
    private fun filterActionsByTimeStart(actions: List<Action>, startOfDay: Date, endOfDay: Date): List<Action> =
        actions.filter { action -> startOfDay <= action.timeStartAction && action.timeStartAction <= endOfDay }

    private fun createMilkSummaryList(actions: List<Action>): List<MilkSummary> {
        return actions.map { MilkSummary(it.milkType, it.amountOfMilk) }
    }
}
