/*
 * Calls the domain use cases directly on repositories from ServiceLocator, each test with a fresh
 * app from freshApp. Every record is written through addActionBaby by store and its milk shortcut.
 * Record times are placed by at(), which counts whole days back from the start of today, so the
 * expected values do not depend on the day the test runs. Each test then reads the use case
 * results and checks the numbers, keys and order worked out from those records.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date

import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.freshApp
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.summary.daily.GetActionDailySummaryUseCase
import jp.garrivan.papaikuji.domain.summary.milk.GetBreastMilkSummaryUseCase
import jp.garrivan.papaikuji.domain.summary.milk.GetMilkSummariesUseCase
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner


/** The use cases as the ViewModels call them, on the app's SQLite repositories. */
@RunWith(RobolectricTestRunner::class)
class DomainUseCasesTest {
    /**
     * freshApp is called as each test instance is built, before the repositories below are taken
     * from it.
     */
    private val context = freshApp()
    private val actions = ServiceLocator.provideActionRepository(context)
    private val settings = ServiceLocator.provideUserSettingRepository(context)
    /**
     * The baby is never stored; only its id 1 is used to tag and query records.
     */
    private val baby = Baby().apply { id = 1 }
    private val today = DateUtil.startOfToday()

    /**
     * Counts back whole days from midnight, then adds minutes. For example, at(2, 9) is the start
     * of today minus 2 days plus 540 minutes.
     */
    private fun at(daysAgo: Int, hour: Int, minute: Int = 0): Date =
        DateUtil.plusMinutes(DateUtil.minusDays(today, daysAgo), hour * 60 + minute)

    /**
     * Wrapped in runBlocking so it can be called both inside and outside the tests' own
     * runBlocking. It returns the stored action, and the cast throws if the add did not succeed.
     */
    private fun store(type: ActionType, start: Date, finish: Date? = null, setup: Action.() -> Unit = {}): Action =
        runBlocking {
            val action = Action(baby.id, type, start, finish).apply(setup)
            (actions.addActionBaby(action) as Result.Success).data
        }

    /**
     * A milk record starts and finishes at the same moment.
     */
    private fun milk(start: Date, ml: Int) = store(ActionType.MILK, start, start) {
        amountOfMilk = ml; milkType = MilkType.MILK
    }

    /**
     * The cast throws ClassCastException on a non-success result, failing the test at that call.
     */
    private fun <T> Result<T>.data() = (this as Result.Success).data

    @Test
    fun summaryTilesAndDailySummaryAverageOverTheDaysWithRecords() = runBlocking {
        // today 2 milks (0:01, 0:02), one 2 days and one 5 days ago; the other 5 days have none
        milk(at(0, 0, 1), 100); milk(at(0, 0, 2), 60); milk(at(2, 9), 80); milk(at(5, 9), 120)

        val tile = GetActionSummariesUseCase(actions)(baby).data()[ActionType.MILK]!!
        assertEquals(2, tile.countOfToday)
        assertEquals(at(0, 0, 2), tile.lastTime)
        assertEquals(1.0f, tile.averageOfWeek) // 2 milks over the 2 days that have one

        val milk = GetActionDailySummaryUseCase(actions)(baby.id, Date()).data().comparisonPast7Days.milk
        // Today's figures are 2 feeds and 100 + 60 = 160 ml.
        assertEquals(2L, milk.total.dailyActionCount)
        assertEquals(160L, milk.total.dailyTotalValue)
        assertEquals(100f, milk.total.averageValue) // (80 + 120) ml over 2 days, not 7
        assertEquals(0L, milk.breastMilking.dailyTotalValue)
        // the count average is of the earlier days' feeds: 3 over the 2 days
        milk(at(2, 10), 40)
        assertEquals(1.5f, GetActionDailySummaryUseCase(actions)(baby.id, Date()).data().comparisonPast7Days.milk.total.averageActionCount)
    }

    @Test
    fun timerStatusIsKeptWithTheTimeSinceSavingAndCleared() = runBlocking {
        SaveBreastMilkTimerStatusUseCase(settings)(BreastMilkTimerStatus(Date(), 30, 5, 100))
        val status = GetBreastMilkTimerStatusUseCase(settings)().data()
        // The left value can only grow while the timer status sits saved, so it is at least the 30
        // that was saved.
        assertTrue(status.leftElapsedSec >= 30)
        assertEquals(5, status.rightElapsedSec) // only the active (left) timer runs on

        ClearBreastMilkTimerStatusUseCase(settings)()
        // After clearing, a status object still comes back, but its startAt is null.
        assertNull(GetBreastMilkTimerStatusUseCase(settings)().data().startAt)
    }

    @Test
    fun chartsSplitSleepAcrossMidnightAndTotalByDay() = runBlocking {
        store(ActionType.SLEEP, at(2, 23), at(1, 2)) // 60 min on day -2, 120 min on day -1
        milk(at(1, 8), 100); milk(at(1, 12), 40)
        store(ActionType.BODY_TEMPERATURE, at(1, 9)) { bodyTemperature = "37.5" }
        val from = Day.fromDate(at(3, 0)); val to = Day.fromDate(today)
        // Chart keys are the epoch millis at the start of each day.
        val day2 = at(2, 0).time; val day1 = at(1, 0).time

        val minutes = GetDailyActionTimeUseCase(actions)(baby.id, ActionType.SLEEP, from, to, GetDailyActionTimeUseCase.TimeUnit.MINUTES).data()
        // Days without sleep get no entry rather than a zero.
        assertEquals(mapOf(day2 to 60f, day1 to 120f), minutes)
        val hours = GetDailyActionTimeUseCase(actions)(baby.id, ActionType.SLEEP, from, to, GetDailyActionTimeUseCase.TimeUnit.HOUR).data()
        // The 120 minutes on day -1 become 2 hours.
        assertEquals(2f, hours[day1])
        assertEquals(mapOf(day1 to 2f), GetDailyActionCountUseCase(actions)(baby.id, ActionType.MILK, from, to).data())
        // 100 + 40 = 140 ml on day -1.
        assertEquals(mapOf(day1 to 140f), GetDailyMilkAmountUseCase(actions)(baby.id, from, to).data())
        // Temperatures are keyed by the record's own time, not by the start of its day.
        assertEquals(mapOf(at(1, 9).time to 37.5f), GetDailyBodyTemperatureUseCase(actions)(baby.id, from, to).data())
    }

    @Test
    fun milkSummaryAndTimeChartPageDayByDay() = runBlocking {
        store(ActionType.BREAST_MILK, at(1, 7), at(1, 7)) { breastMilkLeftSec = 300; breastMilkRightSec = 120 }
        milk(at(1, 10), 90)
        store(ActionType.SLEEP, at(3, 22), at(2, 6))

        // The range runs from the start of day -1 to its end, so only that day's records count.
        val breast = GetBreastMilkSummaryUseCase(actions)(baby.id, at(1, 0), DateUtil.endOfDay(at(1, 0)))
        assertEquals(listOf(1, 300, 120), breast.data().let { listOf(it.count, it.leftSeconds, it.rightSeconds) })
        // single() fails unless the breast-milk record is left out of the milk summaries.
        assertEquals(90, GetMilkSummariesUseCase(actions)(baby.id, at(1, 0), DateUtil.endOfDay(at(1, 0))).data().single().amount)

        // newest day first; the night's sleep shows on both days; a day with nothing started is skipped
        val page = GetTimeChartActionsUseCase(actions)(baby, DateUtil.endOfDay(today)).data()
        assertEquals(listOf(at(1, 0), at(3, 0)), page.map { it.date })
        // Day -1 holds the breast-milk and the bottle record.
        assertEquals(2, page[0].actions.size)
        // Anchored at the end of day -4, before any record starts, so the page is empty.
        val older = GetTimeChartActionsUseCase(actions)(baby, DateUtil.endOfDay(at(4, 0))).data()
        assertTrue(older.isEmpty())
    }

    @Test
    fun statisticsAverageOverTheSetPeriod() = runBlocking {
        milk(at(1, 8), 100); milk(at(1, 12), 50); milk(at(10, 8), 70)
        UpdateStatisticsPeriodUseCase(settings)(baby, at(3, 0), DateUtil.endOfDay(today))
        // The stored period is read back unchanged, starting at the beginning of day -3.
        assertEquals(at(3, 0), GetStatisticsPeriodUseCase(settings)(baby).data().first)

        val response = GetStatisticsUseCase(actions, settings)(baby.id).data()
        val milkStats = response.statistics.first { it.type == ActionType.MILK.value }
        assertEquals(150.0, milkStats.amountMilk!!, 0.01) // ml per day with a record; the milk 10 days ago is out of the period
    }

    @Test
    fun growthListsGroupAndPage() = runBlocking {
        // Both records use immunization id 3, so they fall into one group of 2.
        store(ActionType.IMMUNIZATION, at(30, 10)) { setImmunization("BCG", 3) }
        store(ActionType.IMMUNIZATION, at(20, 10)) { setImmunization("BCG", 3) }
        store(ActionType.ACHIEVEMENTS, at(10, 10)) { setAchievement("smile", 2) }
        store(ActionType.HEIGHT_WEIGHT, at(5, 10)) { setHeightAndWeight("60.0", "6.0") }
        store(ActionType.DIARY, at(1, 10)) { descriptionAction = "first words" }

        val immunizations = GetImmunizationHistoriesUseCase(actions)(baby.id).data()
        assertEquals(listOf(3 to 2), immunizations.map { it.immunizationId to it.actionBabies.size })
        assertEquals(setOf(2), GetGrowthAchievementActionUseCase(actions)(baby).data().keys)
        assertEquals(1, GetGrowthHeightWeightActionUseCase(actions)(baby).data().size)
        // Only the diary record is returned. A second page of size 10 is past it and comes back
        // empty.
        assertEquals(1, GetDiaryOrPhotoActionsUseCase(actions)(baby, 1, 10).data().size)
        assertTrue(GetDiaryOrPhotoActionsUseCase(actions)(baby, 2, 10).data().isEmpty())
    }

    @Test
    fun timelineGroupsDaysNewestFirstWithSleepAndWakeRows() = runBlocking {   // J6
        store(ActionType.SLEEP, at(2, 22), at(1, 6))
        milk(at(2, 23), 40); milk(at(1, 8), 100); milk(at(0, 0, 1), 60)

        // The timeline is read going into the past from now, with no days already loaded
        // (emptyList()).
        val days = GetTimelineActionsUseCase(actions)(GetTimelineActionsUseCase.Direction.PAST, emptyList(), baby.id, Date()).data().days
        assertEquals(listOf(today, at(1, 0), at(2, 0)), days.map { it.day.toDate() })
        // the night's sleep gets a wake-up row on the day it ended; rows inside the sleep are marked sleeping
        assertEquals(listOf(listOf(ActionType.MILK), listOf(ActionType.MILK, ActionType.WAKE_UP), listOf(ActionType.MILK, ActionType.SLEEP)),
            days.map { d -> d.actions.map { it.action.actionType } })
        // Within each day, rows run newest first. On day -2 the 23:00 milk falls inside the sleep
        // that began at 22:00, so both are marked sleeping. On day -1 the 08:00 milk comes after
        // the wake-up at 06:00 and is not.
        assertEquals(listOf(listOf(false), listOf(false, true), listOf(true, true)), days.map { d -> d.actions.map { it.sleeping } })
        // J15: one day's timeline sheet, loaded as DailyActionTimelineViewModel does
        val sheet = GetTimelineActionsUseCase(actions)(GetTimelineActionsUseCase.Direction.SUMMARY, emptyList(), baby.id,
            DateUtil.endOfDay(at(1, 0)), at(1, 0), GetTimelineActionsUseCase.ACTION_LIMIT_MAX).data().days
        assertEquals(listOf(ActionType.MILK, ActionType.WAKE_UP), sheet.single { it.day == Day.fromDate(at(1, 0)) }.actions.map { it.action.actionType })
    }

    @Test
    fun calendarPickerMarksEveryDayOfTheMonthWithARecord() = runBlocking {   // J6 calendar jump
        // The stored baby gets its own id, and every record below overrides babyId with it.
        val stored = (ServiceLocator.provideBabyRepository(context).addBaby(Baby().apply { name = "Hana" }, true) as Result.Success).data
        // The third record uses the next month argument, so the query for month 4 must leave it
        // out.
        listOf(DateUtil.dateOf(2024, 4, 1, 8, 0, 0), DateUtil.dateOf(2024, 4, 31, 22, 0, 0), DateUtil.dateOf(2024, 5, 1, 1, 0, 0))
            .forEach { store(ActionType.PISS, it) { babyId = stored.id } }
        val days = GetActionRegisteredDaysUseCase(ServiceLocator.provideBabyRepository(context), actions)(stored.id, 2024, 4).data()
        assertEquals(listOf(1, 31), days.map { it.get(java.util.Calendar.DAY_OF_MONTH) })
    }

    @Test
    fun newActionsStartFromTheLastValuesAndBulkCreateCopiesTheSource() = runBlocking {   // J8
        val params = ServiceLocator.provideActionParamRepository(context)
        val initialize = InitializeActionUseCase(actions, params)
        val save = SaveActionUseCase(actions, settings)
        val first = initialize(baby, ActionType.MILK, at(1, 8), false).data()
        // A first bottle starts at 10 ml of MILK and finishes at its start time.
        assertEquals(listOf(10, MilkType.MILK, at(1, 8)), listOf(first.amountOfMilk, first.milkType, first.timeFinishAction))
        save(first.apply { amountOfMilk = 140 })
        // The next bottle starts from the 140 ml saved last, not from 10.
        assertEquals(140, initialize(baby, ActionType.MILK, at(0, 8), false).data().amountOfMilk)
        params.saveCustomName(ActionType.CUSTOM01, "お散歩")
        assertEquals("お散歩", initialize(baby, ActionType.CUSTOM01, at(0, 8), false).data().customName)

        // a sleep is saved open; "wake up" then closes that same record
        val sleep = save(initialize(baby, ActionType.SLEEP, DateUtil.minusHours(Date(), 2), false).data()).data()
        val wake = initialize(baby, ActionType.WAKE_UP, Date(), false).data()
        // Initializing a wake-up while a sleep is open returns that same record (same id) instead
        // of a new one.
        assertEquals(sleep.id, wake.id)
        save(wake)
        assertTrue(actions.getAction(sleep.id).data()!!.timeFinishAction != null)

        val source = Action(baby.id, ActionType.CHANGING_DIAPERS, at(0, 9), null).apply { descriptionAction = "rash" }
        // The source is never added directly, yet the query below finds it, so bulk creation
        // stores the source along with the listed types.
        BulkCreateActionsUseCase(actions)(source, listOf(ActionType.PISS, ActionType.TOILET))
        val made = actions.getActions(baby.id, listOf(ActionType.CHANGING_DIAPERS, ActionType.PISS, ActionType.TOILET)).data()
        assertEquals(mapOf(ActionType.CHANGING_DIAPERS to "rash", ActionType.PISS to null, ActionType.TOILET to null),
            made.associate { it.actionType to it.descriptionAction })
        assertEquals(listOf(at(0, 9)), made.map { it.timeStartAction }.distinct())
        // The copies share the source's start but not its memo, and the TOILET copy gets a
        // pooAmount of 2.
        assertEquals(2, made.single { it.actionType == ActionType.TOILET }.pooAmount)
    }
}
