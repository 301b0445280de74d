/*
 * Loads one week of milk summaries: it takes the first day of the week containing date, gets the
 * current baby id from the view model, then requests breast-milk and then milk summaries for that
 * week.
 */
package jp.garrivan.papaikuji.summary.milk

import java.util.Date
import jp.garrivan.papaikuji.ext.firstDayOfWeek
import kotlinx.coroutines.CoroutineScope

internal class MilkSummaryChartViewModelSetupClosure(
    private val date: Date,
    private val model: MilkSummaryChartViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startDate = date.firstDayOfWeek()
        val babyId = model.getCurrentBabyId()
        // An id of zero or below skips both requests.
        if (babyId <= 0) return

        model.getBreastMilkSummaryOfWeek(babyId, startDate)
        model.getMilkSummaryOfWeek(babyId, startDate)
    }
}
