/*
 * Checks the query rules the action and setting repositories rest on, using actions for baby 7
 * placed at fixed hours around one day. The helpers build actions with a start, a length and, for
 * milk, an amount. The assertions cover day ranges, newest-first sorting, counts, milk totals,
 * minutes clipped at midnight, and the statistics period falling back to the last seven days.
 */
package jp.garrivan.papaikuji.data.source.local

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.freshApp
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The rules the DAOs rest on: day ranges, sort order, counts and totals, and the default statistics period. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageRulesTest {
    private val context = freshApp()
    private val day = DateUtil.dateOf(2024, 4, 10, 0, 0, 0)

    /**
     * A Result.Error fails the cast, so any repository error fails the test here.
     */
    private fun <T> Result<T>.value(): T = (this as Result.Success).data

    /**
     * Every action belongs to baby 7 and ends the given minutes after its start; amount and milk
     * type are set only for MILK.
     */
    private fun action(type: ActionType, start: Date, minutes: Int, amount: Int = 0) =
        Action(7, type).apply {
            timeStartAction = start
            timeFinishAction = DateUtil.plusMinutes(start, minutes)
            if (type == ActionType.MILK) {
                amountOfMilk = amount
                milkType = MilkType.MILK
            }
        }

    @Test
    fun dayRangesSortOrderCountsAndTotals() = runBlocking {
        val local = ServiceLocator.provideActionRepository(context)
        // Counts hours from the day's midnight, so at(30) is 06:00 and at(26) is 02:00 on the next
        // day.
        val at = { hour: Int -> DateUtil.plusMinutes(day, hour * 60) }
        val early = local.addActionBaby(action(ActionType.MILK, at(6), 10, 80)).value()
        val late = local.addActionBaby(action(ActionType.MILK, at(20), 10, 120)).value()
        local.addActionBaby(action(ActionType.MILK, at(30), 10, 200))          // the next day
        local.addActionBaby(action(ActionType.SLEEP, at(22), 240))              // 22:00 → 02:00 next day
        val start = DateUtil.startOfDay(day)
        val end = DateUtil.endOfDay(day)

        // sort order: newest first when not ascending
        assertEquals(listOf(late.id, early.id),
            local.getActions(7, listOf(ActionType.MILK), start, end, false).value().map { it.id })
        // counts and totals stay inside the day
        assertEquals(2L, local.count(7, ActionType.MILK, start, end).value())
        // Worked example: 80 + 120 = 200; the 200 ml milk at 06:00 the next day falls outside the
        // range.
        assertEquals(200L, local.getTotalMilkValue(7, MilkType.MILK, start, end).value())
        // a sleep across midnight belongs to both days and counts only its minutes inside the next one
        val next = DateUtil.startOfDay(at(26))
        assertEquals(1, local.getActions(7, listOf(ActionType.SLEEP), next, DateUtil.endOfDay(next)).value().size)
        // The sleep runs 22:00 + 240 min = 02:00, so only 00:00 to 02:00, 120 minutes, fall inside
        // the next day.
        assertEquals(120L, local.getTotalMinutes(7, ActionType.SLEEP, next, DateUtil.endOfDay(next)).value())
    }

    @Test
    fun statisticsPeriodDefaultsToTheLastSevenDaysAndClears() = runBlocking {
        val repository = ServiceLocator.provideUserSettingRepository(context)
        // Six days back from the start of that day to the end of today is seven calendar days,
        // today included.
        val lastWeek = Pair(DateUtil.startOfDay(DateUtil.minusDays(Date(), 6)), DateUtil.endOfDay(Date()))
        assertEquals(lastWeek, repository.getStatisticsPeriod(5).value())

        repository.updateStatisticsPeriod(5, day, day)
        repository.clearStatisticsPeriod(5)
        // After a stored period is cleared, the query returns to the same seven-day default as
        // before anything was stored.
        assertEquals(lastWeek, repository.getStatisticsPeriod(5).value())
    }
}
