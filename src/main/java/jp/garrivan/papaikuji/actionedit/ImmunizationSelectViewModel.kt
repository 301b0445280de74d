/*
 * Loads the current baby and its immunization histories, then signals the selection sheet through
 * one-shot LiveData events. Until start() finishes, histories are empty and no birthday is known.
 * The schedule table is read by the sheet to build its schedule layout, and dose counts come from
 * the same table as the highest listed dose, or 1. The open methods only wrap their arguments in
 * events for the observing view.
 */
package jp.garrivan.papaikuji.actionedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetImmunizationHistoriesUseCase
import jp.garrivan.papaikuji.growth.immunizations.value.NewImmunizationActionParam
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.launch

/**
 * 予防接種の選択画面。予防接種ごとの接種履歴と、月齢ごとの接種スケジュールを持つ。
 */
class ImmunizationSelectViewModel(
    private val currentBabyUseCase: GetCurrentBabyUseCase,
    private val getImmunizationHistoriesUseCase: GetImmunizationHistoriesUseCase
) : ViewModel() {

    companion object {
        /** 月齢ごとの標準的な接種スケジュール（予防接種 index と何回目か） */
        val SCHEDULES = listOf(
            ImmunizationSchedule(R.string.growth_immunizations_months, 2, listOf(0 to 1, 1 to 1, 2 to 1, 3 to 1, 4 to 1)),
            ImmunizationSchedule(R.string.growth_immunizations_months, 3, listOf(0 to 2, 1 to 2, 2 to 2, 3 to 2, 4 to 2)),
            ImmunizationSchedule(R.string.growth_immunizations_months, 4, listOf(1 to 3, 2 to 3, 3 to 3, 4 to 3)),
            ImmunizationSchedule(R.string.growth_immunizations_months, 5, listOf(6 to 1)),
            ImmunizationSchedule(R.string.growth_immunizations_months, 7, listOf(0 to 3)),
            ImmunizationSchedule(R.string.growth_immunizations_months, 12, listOf(2 to 4, 3 to 4, 9 to 1, 10 to 1, 11 to 1)),
            ImmunizationSchedule(R.string.growth_immunizations_months, 18, listOf(4 to 4, 10 to 2)),
            ImmunizationSchedule(R.string.growth_immunizations_years, 36, listOf(12 to 1, 12 to 2)),
            ImmunizationSchedule(R.string.growth_immunizations_years, 48, listOf(12 to 3)),
            ImmunizationSchedule(R.string.growth_immunizations_years, 60, listOf(9 to 2, 11 to 2))
        )
    }

    /**
     * Set by start() and read when a schedule date is computed.
     */
    private var baby: Baby? = null
    private var histories: Map<Int, List<Action>> = emptyMap()

    private val _historiesLoadedEvent = MutableLiveData<Event<Unit>>()
    val historiesLoadedEvent: LiveData<Event<Unit>> = _historiesLoadedEvent

    private val _openNewActionEvent = MutableLiveData<Event<Int>>()
    val openNewActionEvent: LiveData<Event<Int>> = _openNewActionEvent

    private val _openEditActionEvent = MutableLiveData<Event<Action>>()
    val openEditActionEvent: LiveData<Event<Action>> = _openEditActionEvent

    private val _openScheduleNewActionEvent = MutableLiveData<Event<NewImmunizationActionParam>>()
    val openScheduleNewActionEvent: LiveData<Event<NewImmunizationActionParam>> = _openScheduleNewActionEvent

    fun start() = viewModelScope.launch {
        val currentBabyResult = currentBabyUseCase()
        // Without a baby, nothing more happens and the loaded event is never sent, so the sheet
        // shows no sections.
        if (currentBabyResult !is Result.Success) return@launch
        baby = currentBabyResult.data

        val historyResult = getImmunizationHistoriesUseCase(currentBabyResult.data.id)
        // A failed history load keeps the empty map but still sends the event, so the list appears
        // with no history. If two results share an immunization id, the later one wins.
        if (historyResult is Result.Success) {
            histories = historyResult.data.associate { it.immunizationId to it.actionBabies }
        }
        _historiesLoadedEvent.value = Event(Unit)
    }

    /**
     * An immunization with no history gives an empty list rather than null.
     */
    fun getImmunizationHistories(immunizationId: Int): List<Action> =
        histories[immunizationId] ?: emptyList()

    /** スケジュール上のその予防接種の回数（無ければ 1） */
    fun getNumOfDoses(immunizationId: Int): Int =
        SCHEDULES.flatMap { it.immunizationIDAndCount }
            .filter { it.first == immunizationId }
            .maxOfOrNull { it.second } ?: 1

    fun openNewAction(immunizationId: Int) {
        _openNewActionEvent.value = Event(immunizationId)
    }

    fun openEditAction(action: Action) {
        _openEditActionEvent.value = Event(action)
    }

    /** 誕生日からの月数・週数の日付で新規登録を開く */
    fun openScheduleNewAction(id: Int, monthsLater: Int, weeksLater: Int) {
        // Months are added first, then weeks. For example, monthsLater 2 and weeksLater 0 give the
        // date two months after the birthday. With no baby loaded yet, or no birthday, the current
        // time is used.
        val scheduleDate = baby?.birthday?.let {
            DateUtil.plusWeeks(DateUtil.plusMonths(it, monthsLater), weeksLater)
        } ?: Date()
        _openScheduleNewActionEvent.value = Event(NewImmunizationActionParam(id, scheduleDate))
    }
}
