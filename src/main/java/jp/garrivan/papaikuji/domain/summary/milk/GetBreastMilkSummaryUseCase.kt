/*
 * Totals breast-milk actions for one baby over a date range. invoke asks the repository for
 * actions of that type between the dates. It keeps only those whose start time falls inside the
 * range, then sums their count and left and right seconds into a BreastMilkSummary.
 */
package jp.garrivan.papaikuji.domain.summary.milk

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import java.util.Date

class GetBreastMilkSummaryUseCase(
    private val actionRepository: ActionRepository
) {
    suspend operator fun invoke(babyId: Int, fromDate: Date, toDate: Date): Result<BreastMilkSummary> {
        val actions = actionRepository.getActions(
            babyId, listOf(ActionType.BREAST_MILK), fromDate, toDate
        )
        if (actions is Result.Success)
            return Result.Success(aggregateBreastMilkSummary(filterActionsByTimeStart(actions.data, fromDate, toDate)))
        // A failed repository result yields an all-zero summary instead of an error.
        return Result.Success(BreastMilkSummary(0, 0, 0))
    }

    private fun filterActionsByTimeStart(
        actions: List<Action>,
        startOfDay: Date,
        endOfDay: Date,
    ): List<Action> {
        // Both ends are inclusive, so an action that starts exactly at toDate still counts.
        return actions.filter { action ->
            action.timeStartAction in startOfDay..endOfDay
        }
    }

    private fun aggregateBreastMilkSummary(actions: List<Action>): BreastMilkSummary {
        data class BreastMilk(
            var count: Int,
            var leftSecond: Int,
            var rightSecond: Int
        )

        val milk = BreastMilk(0, 0, 0)
        // For example, actions of 300/120 and 60/0 left/right seconds give count 2, left 360 and
        // right 120.
        actions.forEach {
            milk.count++
            milk.leftSecond += it.breastMilkLeftSec
            milk.rightSecond += it.breastMilkRightSec
        }
        return BreastMilkSummary(milk.count, milk.leftSecond, milk.rightSecond)
    }
}
