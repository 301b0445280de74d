/*
 * Builds and publishes the immunization schedule grid for the current baby, and turns taps on grid
 * cells into navigation events. The grid is a map from immunization index to an ordered map of
 * age-range cells, first built without a birthday in init() and then rebuilt in a coroutine once
 * the baby and its immunization histories load. Each loaded action is sorted into an age range
 * measured from the birthday, and that cell's actionCount goes up by one. The baby fetched by the
 * load is kept in a field that openNewAction and openActions read later, so a schedule date can
 * only be derived after a load has succeeded.
 */
package jp.garrivan.papaikuji.growth.immunizations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetImmunizationHistoriesUseCase
import jp.garrivan.papaikuji.growth.immunizations.value.AgeEvent
import jp.garrivan.papaikuji.growth.immunizations.value.AgeRange
import jp.garrivan.papaikuji.growth.immunizations.value.AgeUnit
import jp.garrivan.papaikuji.growth.immunizations.value.NewImmunizationActionParam
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * Holds the baby and the grid between calls. The two use cases are invoked only from
 * loadImmunizationHistories, so nothing is fetched until start() or reload() runs.
 */
class GrowthImmunizationsViewModel(
    private val currentBabyUseCase: GetCurrentBabyUseCase,
    private val getImmunizationHistoriesUseCase: GetImmunizationHistoriesUseCase
) : ViewModel() {
    /**
     * Null until a load gets a Result.Success for the current baby. While it is null, the rota
     * colors fall back to the pink pair and no schedule date can be computed from a birthday.
     */
    private var baby: Baby? = null

    /**
     * Backing field for the grid. It is replaced as a whole, never edited in place after being
     * posted, so each post hands observers a newly built map.
     */
    private val _ageEvents = MutableLiveData<Map<Int, Map<AgeRange, AgeEvent>>>()
    val ageEvents: LiveData<Map<Int, Map<AgeRange, AgeEvent>>> = _ageEvents
    /**
     * Carries the immunization index and computed schedule date for creating a new action, wrapped
     * in Event.
     */
    private val _openNewActionEvent = MutableLiveData<Event<NewImmunizationActionParam>>()
    val openNewActionEvent: LiveData<Event<NewImmunizationActionParam>> = _openNewActionEvent

    /**
     * Carries only the immunization index. The matching schedule date is left in
     * selectedScheduleDate for the receiver to read.
     */
    private val _openActionsEvent = MutableLiveData<Event<Int>>()
    val openActionsEvent: LiveData<Event<Int>> = _openActionsEvent

    /**
     * Posts a grid with no counts. At this point baby is still null unless a load has already
     * finished, so createEvents gets null and picks the pink rota pair.
     */
    fun init() {
        _ageEvents.value = createEvents(baby?.birthday)
    }

    /**
     * Same as reload(). Each call launches its own coroutine.
     */
    fun start() {
        reload()
    }

    /**
     * Can be called again after actions change. Each call rebuilds the grid from scratch, so
     * counts are not added on top of earlier ones.
     */
    fun reload() {
        loadImmunizationHistories()
    }

    /**
     * Posts the parameters for adding an action in the tapped cell, with the date set to the start
     * of that cell's age range.
     */
    fun openNewAction(immunizationIndex: Int, ageRange: AgeRange) {
        // Falls back to the current time when no baby or birthday has been loaded. For example,
        // before any load succeeds this is "now", not a date derived from an age.
        val scheduleDate =
            baby?.birthday?.let {
                getScheduleDate(it, ageRange)
            } ?: Date()
        // setValue must run on the main thread. Callers here are UI handlers, so this holds as
        // long as they stay on it.
        _openNewActionEvent.value = Event(NewImmunizationActionParam(immunizationIndex, scheduleDate))
    }

    /**
     * Adds ageRange.start units of ageRange.unit to the birthday. Only the start of the range is
     * used, so a 12 to 15 month cell maps to birthday plus 12 months. The end of the range is
     * ignored.
     */
    private fun getScheduleDate(
        birthDay: Date,
        ageRange: AgeRange
    ): Date = when (ageRange.unit) {
        // For example, a WEEK range starting at 6 gives a date six weeks after birthDay. The when
        // is exhaustive over AgeUnit, so adding a unit forces a branch here.
        AgeUnit.WEEK -> DateUtil.plusWeeks(birthDay, ageRange.start)
        AgeUnit.MONTH -> DateUtil.plusMonths(birthDay, ageRange.start)
        AgeUnit.YEAR -> DateUtil.plusYears(birthDay, ageRange.start)
    }

    /**
     * Public and mutable. openActions sets it when a birthday is known. Otherwise it keeps
     * whatever value it had before, possibly null or the date from an earlier tap.
     */
    var selectedScheduleDate: Date? = null

    /**
     * Signals that the actions of one immunization should be shown and records the schedule date
     * for the tapped age range.
     */
    fun openActions(
        immunizationIndex: Int,
        ageRange: AgeRange
    ) {
        // The event is posted before selectedScheduleDate is updated on the next line. Anything
        // that reads the field synchronously inside the observer sees the value from before this
        // call.
        _openActionsEvent.value = Event(immunizationIndex)
        // Skipped when there is no loaded birthday, so no date is recorded in that case.
        baby?.birthday?.let { selectedScheduleDate = getScheduleDate(it, ageRange) }
    }

    /**
     * Runs on viewModelScope, which uses the main dispatcher, so posting with .value is allowed.
     * It is cancelled when the ViewModel is cleared. Every early return leaves the existing grid
     * as it was.
     */
    private fun loadImmunizationHistories() = viewModelScope.launch {
        // Invoked as a suspend call. A non-Success result (error or loading) ends the load
        // silently with no error surfaced.
        val currentBabyResult = currentBabyUseCase()
        // Negated check. After it, the compiler smart-casts currentBabyResult to Result.Success,
        // which is why .data is reachable below.
        if (currentBabyResult !is Result.Success) {
            return@launch
        }
        // Stored before the birthday check, so a baby without a birthday is still kept even though
        // the grid is not rebuilt.
        baby = currentBabyResult.data
        // A baby without a birthday stops here, because the age ranges of actions cannot be
        // computed without it.
        val birthDay = baby?.birthday ?: return@launch
        // Histories are requested by the baby's id. A failed result leaves the grid showing the
        // previous state.
        val historyResult = getImmunizationHistoriesUseCase(currentBabyResult.data.id)
        // Only a successful history load replaces the grid. The replacement is a complete new map,
        // including counts.
        if (historyResult is Result.Success) {
            _ageEvents.value = createEventsWithActions(birthDay, historyResult.data)
        }
    }

    /**
     * Builds a fresh grid and adds one to actionCount of the matching cell for each action that
     * has a start time. Actions without a start time, and actions whose age range is not a key in
     * the row, are dropped.
     */
    private fun createEventsWithActions(
        birthDay: Date,
        immunizationHistories: List<GetImmunizationHistoriesUseCase.ImmunizationHistory>
    ): Map<Int, Map<AgeRange, AgeEvent>> {
        // Reads the birthday from the field, not the parameter. In the only caller the field was
        // set just before, so both hold the same birthday and the rota colors match it. New
        // AgeEvent objects are created here, so counts never carry over between loads.
        val events = createEvents(baby?.birthday)
        // immunizationId is used directly as the row key 0..17. An id outside that range gives a
        // null row, and all its actions are skipped.
        immunizationHistories.forEach { immunizationHistory ->
            val ageEvents = events[immunizationHistory.immunizationId]
            // Each action is placed into a column by how old the baby was when it started.
            immunizationHistory.actionBabies.forEach { action ->
                val ageRage = getAgeRage(birthDay, action)
                // A hit needs AgeRange equality between the computed value and a key. For example,
                // AgeRange(18, 23, MONTH) finds its cell only if it equals AgeRange.MONTH_18_23.
                val ageEvent = ageEvents?.get(ageRage)
                // Null-safe increment. If the row or cell is missing, nothing changes. Two actions
                // in the same cell give actionCount = previous + 2 after the loop.
                ageEvent?.actionCount = (ageEvent?.actionCount ?: 0) + 1
            }
        }
        // The same AgeEvent instances now hold the counts. The caller posts this map as the new
        // grid.
        return events
    }

    /**
     * Maps an action to the age-range column in which it happened. It returns null only when the
     * action has no start time. Later checks are reached only when earlier ones fail, so the order
     * of the branches matters.
     */
    private fun getAgeRage(
        birthDay: Date,
        action: Action
    ): AgeRange? {
        // A missing start time means the action cannot be placed, so it is not counted.
        val timeStartAction = action.timeStartAction ?: return null
        // LocalDate drops the time of day, using the default time zone, so ages are counted in
        // whole calendar days. This keeps a birthday late in the day from shifting the result by
        // one.
        val brithDateTime = LocalDate(birthDay)
        val startActionDateTime = LocalDate(timeStartAction)

        // Each Period counts only whole units in its own type. For example, 60 days after birth
        // gives weeks = 8, months = 1 or 2 depending on month lengths, and years = 0. For dates
        // before the birthday the values are negative.
        val weeks = Period(brithDateTime, startActionDateTime, PeriodType.weeks()).weeks
        val months = Period(brithDateTime, startActionDateTime, PeriodType.months()).months
        val years = Period(brithDateTime, startActionDateTime, PeriodType.years()).years
        // Worked examples: 30 months gives years = 2 and so YEAR 2..2. 20 months gives 18..23. 5
        // months gives MONTH 5..5. 7 weeks at 1 month gives WEEK_6. A date before the birthday
        // gives negative values and falls through to AFTER_BIRTH.
        return when {
            // Checked first, so every age from two years up becomes a single-year range. An age of
            // seven or more builds a range that no row in createEvents has a cell for, so such
            // actions are not counted.
            years >= 2 -> AgeRange(years, years, AgeUnit.YEAR)
            // The grouped month bands match the grouped columns of the grid. 24 months and more
            // never reach here, because years is then at least 2.
            months in 18..23 -> AgeRange(18, 23, AgeUnit.MONTH)
            months in 16..17 -> AgeRange(16, 17, AgeUnit.MONTH)
            months in 12..15 -> AgeRange(12, 15, AgeUnit.MONTH)
            months in 9..11 -> AgeRange(9, 11, AgeUnit.MONTH)
            // Each month from 2 to 8 gets its own column, so start and end are both the month
            // count.
            months in 2..8 -> AgeRange(months, months, AgeUnit.MONTH)
            // Reached only when months is 0 or 1. Six or more whole weeks still below two months
            // lands in the 6-week column.
            weeks >= 6 -> AgeRange.WEEK_6
            else -> AgeRange.AFTER_BIRTH
        }
    }

    /**
     * Chooses the two colors used in row 1. The blue pair applies only when a birthday is known
     * and DateUtil.isPast returns true for the fixed cutoff against it. A null birthday always
     * gives the pink pair.
     */
    private fun getRotaVirusColors(birthDay: Date?): Pair<AgeEvent.Color, AgeEvent.Color> =
        if (birthDay != null &&
            DateUtil.isPast(
                DateUtil.dateOf(2020, 7, 1, 0, 0, 0),
                birthDay
            )
        ) {
            // First is the main color and second the lighter one, matching the destructuring order
            // in createEvents.
            Pair(AgeEvent.Color.BLUE, AgeEvent.Color.LIGHT_BLUE)
        } else {
            // Also the result while baby is still null, as in init().
            Pair(AgeEvent.Color.PINK, AgeEvent.Color.LIGHT_PINK)
        }

    /**
     * Returns a new LinkedHashMap with 18 rows keyed 0 to 17. Each row is a LinkedHashMap with the
     * same 18 age columns in the same order, from AFTER_BIRTH to YEAR_6, so iteration order
     * follows the table as written. Every call creates new AgeEvent objects, which
     * createEventsWithActions then mutates. A row whose cells are all AgeEvent() has no color set
     * in any column.
     */
    private fun createEvents(birthDay: Date?): Map<Int, Map<AgeRange, AgeEvent>> {
        // Only row 1 depends on the birthday: its 6-week and 5 to 7 month cells use the lighter
        // color, and its 2 to 4 month cells use the main color.
        val (rotaColor1, rotaColor2) = getRotaVirusColors(birthDay)
        // Immunization index -> schedule cell for each age range
        return linkedMapOf(
            0 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 3),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE)
                ),
            1 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(rotaColor2),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(rotaColor1, 1),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(rotaColor1, 2),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(rotaColor1, 3),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(rotaColor2),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(rotaColor2),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(rotaColor2),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent()
                ),
            2 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 3),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.PINK, 4),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent()
                ),
            3 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 3),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.PINK, 4),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE)
                ),
            4 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 3),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.PINK, 4),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK)
                ),
            5 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 3),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.PINK, 4),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.BLUE, 5),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.BLUE)
                ),
            6 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE)
                ),
            7 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 3),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.PINK, 4),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.BLUE, 5),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.BLUE)
                ),
            8 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent()
                ),
            9 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.PINK)
                ),
            10 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE)
                ),
            11 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.BLUE, 1),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.BLUE, 2),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.BLUE)
                ),
            12 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.PINK, 1, 2),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.PINK, 3),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK)
                ),
            13 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE)
                ),
            14 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent()
                ),
            15 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_BLUE)
                ),
            16 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent()
                ),
            17 to
                linkedMapOf(
                    AgeRange.AFTER_BIRTH /* 出生後 */ to AgeEvent(),
                    AgeRange.WEEK_6 /* 生後6週間 */ to AgeEvent(),
                    AgeRange.MONTH_2 /* 生後2ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 1),
                    AgeRange.MONTH_3 /* 生後3ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 2),
                    AgeRange.MONTH_4 /* 生後4ヶ月 */ to AgeEvent(AgeEvent.Color.PINK, 3),
                    AgeRange.MONTH_5 /* 5ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_6 /* 6ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_7 /* 7ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_8 /* 8ヶ月 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_9_11 /* 9ヶ月以上11ヶ月以下 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.MONTH_12_15 /* 12ヶ月以上15ヶ月以下 */ to AgeEvent(AgeEvent.Color.PINK, 4),
                    AgeRange.MONTH_16_17 /* 16ヶ月以上18月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.MONTH_18_23 /* 18ヶ月以上24ヶ月未満 */ to AgeEvent(AgeEvent.Color.PINK),
                    AgeRange.YEAR_2 /* 2歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_3 /* 3歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_4 /* 4歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_5 /* 5歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK),
                    AgeRange.YEAR_6 /* 6歳 */ to AgeEvent(AgeEvent.Color.LIGHT_PINK)
                )
        )
    }
}
