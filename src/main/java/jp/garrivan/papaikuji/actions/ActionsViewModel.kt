/*
 * Backs the actions screen by loading the current baby, the action-button state and any running
 * breast milk timer, then keeping a day-grouped timeline around a current date, along with
 * summaries, reminds and home-screen widget data. Most loaders need currentBaby and return early
 * while it is null, so start() has to run first. Timeline loads share one actionLoading flag, and
 * allPastDataLoaded and allFutureDataLoaded mark when a direction has run out. jumpDate clears the
 * timeline, anchors at the end of the chosen day and loads backwards, falling back to forward
 * loading when nothing exists at or before that point. Results are exposed as LiveData, and
 * one-shot signals are wrapped in Event.
 */
package jp.garrivan.papaikuji.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.actionedit.BreastMilkTimer
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.model.Remind.GroupId
import jp.garrivan.papaikuji.data.model.bcp.BCPWebinarShort
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.value.ActionSummary
import jp.garrivan.papaikuji.domain.ClearBreastMilkTimerStatusUseCase
import jp.garrivan.papaikuji.domain.ClearRemindUseCase
import jp.garrivan.papaikuji.domain.GetActionButtonsExpandedUseCase
import jp.garrivan.papaikuji.domain.GetActionSummariesUseCase
import jp.garrivan.papaikuji.domain.GetAllBabiesUseCase
import jp.garrivan.papaikuji.domain.GetBreastMilkTimerStatusUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyWithGroupUserUseCase
import jp.garrivan.papaikuji.domain.GetPhoneIdUseCase
import jp.garrivan.papaikuji.domain.GetRemindsUseCase
import jp.garrivan.papaikuji.domain.GetTimelineActionsUseCase
import jp.garrivan.papaikuji.domain.SaveActionButtonsExpandedUseCase
import jp.garrivan.papaikuji.domain.SaveBreastMilkTimerStatusUseCase
import jp.garrivan.papaikuji.domain.SyncCustomActionNameUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadCustomNamesUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadVisibleIconsUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPFetchWebinarShortUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.GetGroupSyncNextInfoIncompleteUseCase
import jp.garrivan.papaikuji.domain.summary.milk.BreastMilkSummary
import jp.garrivan.papaikuji.domain.summary.milk.GetBreastMilkSummaryUseCase
import jp.garrivan.papaikuji.domain.summary.milk.GetMilkSummariesUseCase
import jp.garrivan.papaikuji.domain.summary.milk.MilkSummary
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.domain.value.TimelineDay
import jp.garrivan.papaikuji.domain.widget.SaveWidgetActionSummaryUseCase
import jp.garrivan.papaikuji.domain.widget.SaveWidgetBabyUseCase
import jp.garrivan.papaikuji.settings.sorticon.combineLatest
import jp.garrivan.papaikuji.ui.TimelineActionViewHolder
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.launch

/**
 * Implements the timeline delegate, so a tapped timeline row arrives at openEditAction. For every
 * Result-returning use case, only the Success branch carries data; other results become an error
 * event, a default value or nothing, depending on the method.
 */
class ActionsViewModel(
    private val bcpFetchWebinarShortUseCase: BCPFetchWebinarShortUseCase,
    private val clearBreastMilkTimerStatusUseCase: ClearBreastMilkTimerStatusUseCase,
    private val clearRemindUseCase: ClearRemindUseCase,
    private val getActionButtonsExpandedUseCase: GetActionButtonsExpandedUseCase,
    private val getActionSummariesUseCase: GetActionSummariesUseCase,
    private val getAllBabiesUseCase: GetAllBabiesUseCase,
    private val getBreastMilkSummaryUseCase: GetBreastMilkSummaryUseCase,
    private val getBreastMilkTimerStatusUseCase: GetBreastMilkTimerStatusUseCase,
    private val getCurrentBabyUseCase: GetCurrentBabyWithGroupUserUseCase,
    private val getGroupSyncNextInfoIncompleteUseCase: GetGroupSyncNextInfoIncompleteUseCase,
    private val getMilkSummariesUseCase: GetMilkSummariesUseCase,
    private val getPhoneIdUseCase: GetPhoneIdUseCase,
    private val getRemindsUseCase: GetRemindsUseCase,
    private val getTimelineActionsUseCase: GetTimelineActionsUseCase,
    private val loadCustomNamesUseCase: LoadCustomNamesUseCase,
    private val loadVisibleIconsUseCase: LoadVisibleIconsUseCase,
    private val saveActionButtonsExpandedUseCase: SaveActionButtonsExpandedUseCase,
    private val saveBreastMilkTimerStatusUseCase: SaveBreastMilkTimerStatusUseCase,
    private val saveWidgetActionSummaryUseCase: SaveWidgetActionSummaryUseCase,
    private val saveWidgetBabyUseCase: SaveWidgetBabyUseCase,
    private val syncCustomActionNameUseCase: SyncCustomActionNameUseCase
) : ViewModel(), TimelineActionViewHolder.TimelineActionDelegate {

    // Set by confirmBcpGroupSyncEnd. It is true when the incomplete group-sync list is empty, and
    // a failed lookup also counts as empty.
    private var _isEndedBcpGroupSync = false
    // Stays null until loadCurrentBaby gets a Success result.
    private var _groupUser: GroupUser? = null

    private val _babyNotRegisteredEvent = MutableLiveData<Event<Unit>>()
    val babyNotRegisteredEvent: LiveData<Event<Unit>> = _babyNotRegisteredEvent

    private val _babyLoadedEvent = MutableLiveData<Event<Baby>>()
    val babyLoadedEvent: LiveData<Event<Baby>> = _babyLoadedEvent

    private val _dataLoadingErrorEvent = MutableLiveData<Event<Unit>>()
    val dataLoadingErrorEvent: LiveData<Event<Unit>> = _dataLoadingErrorEvent

    private val _actionSummaries =
        MutableLiveData<Map<ActionType, ActionSummary>>()
    val actionSummaries: LiveData<Map<ActionType, ActionSummary>> = _actionSummaries

    // Triple of action type, date for the new action, and whether the request came from the widget
    // path.
    private val _newActionEvent =
        MutableLiveData<Event<Triple<ActionType, Date, Boolean>>>()
    val newActionEvent: LiveData<Event<Triple<ActionType, Date, Boolean>>> = _newActionEvent

    private val _editActionEvent = MutableLiveData<Event<Action>>()
    val editActionEvent: LiveData<Event<Action>> = _editActionEvent

    private val _timelineDays = MutableLiveData<List<TimelineDay>>()
    val timelineDays: LiveData<List<TimelineDay>> = _timelineDays

    private val _reminds = MutableLiveData<Map<GroupId, Remind>>()
    val reminds: LiveData<Map<GroupId, Remind>> = _reminds

    private val _addFutureActionsEvent = MutableLiveData<Event<GetTimelineActionsUseCase.LoadResult>>()
    val addFutureActionsEvent: LiveData<Event<GetTimelineActionsUseCase.LoadResult>> = _addFutureActionsEvent

    private val _addPastActionsEvent = MutableLiveData<Event<GetTimelineActionsUseCase.LoadResult>>()
    val addPastActionsEvent: LiveData<Event<GetTimelineActionsUseCase.LoadResult>> = _addPastActionsEvent

    // Carries the offset given to jumpDate, so the view reloads at that section instead of
    // appending past rows.
    private val _reloadActionsEvent = MutableLiveData<Event<Int>>()
    val reloadActionsEvent: LiveData<Event<Int>> = _reloadActionsEvent

    // Recomputed on every successful past load, and reset to false by clear() and setCurrentDate.
    private val _noActionOnCurrentDate = MutableLiveData(false)
    val noActionOnCurrentDate: LiveData<Boolean> = _noActionOnCurrentDate

    private val _actionButtonsExpanded = MutableLiveData<Boolean>()
    val actionButtonsExpanded: LiveData<Boolean> = _actionButtonsExpanded

    private val _breastMilkTimerRestoredEvent = MutableLiveData<Event<BreastMilkTimer>>()
    val breastMilkTimerRestoredEvent: LiveData<Event<BreastMilkTimer>> = _breastMilkTimerRestoredEvent

    private val _currentDate = MutableLiveData<Date>()
    val currentDate: LiveData<Date> = _currentDate

    // -1 matches the default offset of jumpDate and loadPast, where a negative offset means a
    // plain past append.
    private val _sectionOffset = MutableLiveData(-1)
    val sectionOffset: LiveData<Int> = _sectionOffset

    private val _actionDate = MutableLiveData<Date>()
    val actionDate: LiveData<Date> = _actionDate

    private val _visibleIcons = MutableLiveData<List<ActionType>>()
    val visibleIcons: LiveData<List<ActionType>> = _visibleIcons

    private val _customNames = MutableLiveData<Map<ActionType, String>>()
    val customNames: LiveData<Map<ActionType, String>> = _customNames

    private val _webinarShort = MutableLiveData<BCPWebinarShort>()

    internal val _openUrlInAppEvent = MutableLiveData<Event<String>>()
    val openUrlInAppEvent: LiveData<Event<String>> = _openUrlInAppEvent

    internal val _openUrlEvent = MutableLiveData<Event<String>>()
    val openUrlEvent: LiveData<Event<String>> = _openUrlEvent

    private val _updateAppWidgetEvent = MutableLiveData<Event<Unit>>()
    val updateAppWidgetEvent: LiveData<Event<Unit>> = _updateAppWidgetEvent

    // Pairs the visible icon list with the custom names map, and either side of the pair may be
    // null.
    val icons: LiveData<Pair<List<ActionType>?, Map<ActionType, String>?>> =
        combineLatest(visibleIcons, customNames, ActionsViewModelIconsClosure)

    fun getGroupUser() = _groupUser

    fun isEndedBcpGroupSync() = _isEndedBcpGroupSync

    val webinarShort: LiveData<BCPWebinarShort> = _webinarShort

    // Required by the timeline, summary, remind and clearRemind loaders, which silently do nothing
    // while it is null.
    var currentBaby: Baby? = null
    // Set when a PAST load adds zero actions, and cleared again by clear().
    var allPastDataLoaded = false
    private var allFutureDataLoaded = false

    // One lock shared by loadMorePast, loadMoreFuture and jumpDate. While it is true, those calls
    // return without loading.
    private var actionLoading = false

    val breastMilkTimer: BreastMilkTimer = BreastMilkTimer()

    // Returns the launched Job, so callers may wait for the whole initialisation.
    fun start() = viewModelScope.launch {
        initViewModel()
    }

    private suspend fun initViewModel() {
        // join suspends until the sync check has finished, so isEndedBcpGroupSync is settled
        // before the baby-loaded event is emitted.
        confirmBcpGroupSyncEnd().join()
        loadCurrentBaby()
        loadActionButtonsExpandedStatus()
        restoreBreastMilkTimer()
    }

    private suspend fun loadCurrentBaby() {
        // Keeps a date already chosen, for example when start runs again, and only defaults to now
        // on the first load.
        if (currentDate.value == null) {
            _currentDate.value = Date()
        }
        when (val result = getCurrentBabyUseCase()) {
            is Result.Success -> {
                currentBaby = result.data.baby
                _babyLoadedEvent.value = Event(result.data.baby)
                _groupUser = result.data.groupUser
            }
            else -> {
                _babyNotRegisteredEvent.value = Event(Unit)
            }
        }
    }

    private suspend fun loadActionButtonsExpandedStatus() {
        // Only the first load reads the stored value, and later starts keep the in-memory state. A
        // failed read leaves it null, so the next start tries again.
        if (_actionButtonsExpanded.value != null) {
            return
        }
        when (val result = getActionButtonsExpandedUseCase()) {
            is Result.Success -> {
                _actionButtonsExpanded.value = result.data
            }
            else -> {
            }
        }
    }

    private suspend fun restoreBreastMilkTimer() {
        when (val result = getBreastMilkTimerStatusUseCase()) {
            is Result.Success -> {
                // A stored status that never started restores nothing and emits no event.
                if (result.data.started) {
                    breastMilkTimer.restoreTimer(result.data)
                    _breastMilkTimerRestoredEvent.value = Event(breastMilkTimer)
                }
            }
            else -> {
            }
        }
    }

    // Resets the timeline before a jump. actionLoading is left alone because jumpDate already
    // holds it.
    private fun clear() {
        _timelineDays.value = emptyList()
        allPastDataLoaded = false
        allFutureDataLoaded = false
        _noActionOnCurrentDate.value = false
    }

    fun reloadToday() {
        jumpDate(Date())
        loadSummaries()
    }

    fun reloadCurrentDate() {
        currentDate.value?.also {
            jumpDate(it)
            loadSummaries()
        }
    }

    fun reloadSectionOffset(offset: Int) {
        currentDate.value?.also {
            jumpDate(it, offset)
            loadSummaries()
        }
    }

    // The three jobs are launched independently and not awaited, so they may finish in any order.
    private fun loadSummaries() {
        loadActionSummaries()
        loadReminds()
        updateAppWidget()
    }

    // False while a load runs, after the past is exhausted, or while the timeline is null or
    // empty.
    val pastMoreLoadable: Boolean
        get() = !actionLoading && !allPastDataLoaded && (_timelineDays.value?.isNotEmpty() ?: false)

    val futureMoreLoadable: Boolean
        get() = !actionLoading && !allFutureDataLoaded && (_timelineDays.value?.isNotEmpty() ?: false)

    // Continues from the start time of the last action in the last loaded day. If the timeline has
    // no action, the lock is released at once so a later call can retry.
    fun loadMorePast() {
        if (!actionLoading && !allPastDataLoaded) {
            actionLoading = true
            _timelineDays.value?.lastOrNull()?.actions?.lastOrNull()?.action?.also {
                loadPast(it.timeStartAction)
            } ?: run { actionLoading = false }
        }
    }

    // A negative offset appends through addPastActionsEvent, and any other offset reloads through
    // reloadActionsEvent. For example, reloadSectionOffset(3) passes 3 through jumpDate to here
    // and ends in reloadActionsEvent(3).
    private fun loadPast(from: Date, offset: Int = -1) = viewModelScope.launch {
        // With no baby, the lock is released before returning, otherwise every later load would be
        // blocked.
        val baby = currentBaby ?: return@launch run { actionLoading = false }
        // The already loaded days are passed in, and on success the returned days replace the
        // timeline value wholesale.
        when (val result = getTimelineActionsUseCase(
            GetTimelineActionsUseCase.Direction.PAST,
            _timelineDays.value ?: emptyList(),
            baby.id,
            from
        )) {
            is Result.Success -> {
                val loadResult = result.data
                _noActionOnCurrentDate.value = !existsActionOnCurrentDate(loadResult.days)
                // Zero added actions means nothing older exists. In that case the timeline and its
                // events are left untouched.
                allPastDataLoaded = loadResult.addedActionCount == 0
                if (allPastDataLoaded) {
                    // タイムラインが空の場合は将来方向に読み込む
                    if (_timelineDays.value.isNullOrEmpty()) {
                        // After a jump, clear() has emptied the timeline, so a date with nothing
                        // at or before it loads forward from the same point instead.
                        loadFuture(from)
                    }
                } else {
                    _timelineDays.value = loadResult.days
                    if (offset < 0) {
                        _addPastActionsEvent.value = Event(loadResult)
                    } else {
                        _reloadActionsEvent.value = Event(offset)
                    }
                }
            }
            else -> {
                _dataLoadingErrorEvent.value = Event(Unit)
            }
        }
        // The lock is released after success and after failure alike.
        actionLoading = false
    }

    fun loadMoreFuture() {
        if (!actionLoading && !allFutureDataLoaded) {
            actionLoading = true
            // Mirrors loadMorePast, but continues from the first action of the first loaded day.
            _timelineDays.value?.firstOrNull()?.actions?.firstOrNull()?.action?.also {
                loadFuture(it.timeStartAction)
            } ?: run { actionLoading = false }
        }
    }

    private fun loadFuture(from: Date) = viewModelScope.launch {
        val baby = currentBaby ?: return@launch run { actionLoading = false }
        when (val result = getTimelineActionsUseCase(
            GetTimelineActionsUseCase.Direction.FUTURE,
            timelineDays.value ?: emptyList(),
            baby.id,
            from
        )) {
            is Result.Success -> {
                val loadResult = result.data
                // When nothing is added, the timeline is left as it was and no future event is
                // sent.
                allFutureDataLoaded = loadResult.addedActionCount == 0
                if (!allFutureDataLoaded) {
                    _timelineDays.value = loadResult.days
                    _addFutureActionsEvent.value = Event(loadResult)
                }
            }
            else -> {
                _dataLoadingErrorEvent.value = Event(Unit)
            }
        }
        actionLoading = false
    }

    // Does nothing without a baby. A failure shows up only as dataLoadingErrorEvent, and the
    // previous summaries remain.
    private fun loadActionSummaries() = viewModelScope.launch {
        val baby = currentBaby ?: return@launch
        when (val result = getActionSummariesUseCase(baby)) {
            is Result.Success -> {
                _actionSummaries.value = result.data
            }
            else -> {
                _dataLoadingErrorEvent.value = Event(Unit)
            }
        }
    }

    // Same pattern as loadActionSummaries, but replaces the whole remind map on success.
    fun loadReminds() = viewModelScope.launch {
        val baby = currentBaby ?: return@launch
        when (val result = getRemindsUseCase(baby)) {
            is Result.Success -> {
                _reminds.value = result.data
            }
            else -> {
                _dataLoadingErrorEvent.value = Event(Unit)
            }
        }
    }

    // Does nothing until a current date exists. The date fields come from the selected section and
    // the time of day from now, so picking a past day still gives the present clock time on that
    // day.
    fun openNewAction(actionType: ActionType, isWidget: Boolean = false) {
        _currentDate.value?.also { sectionDate ->
            // 現在日時をベースに日付を生成
            val cal = DateUtil.toCalendar(Date())
            val day = Day.fromDate(sectionDate)
            cal.set(day.year, day.month, day.date)
            _newActionEvent.value = Event(Triple(actionType, cal.time, isWidget))
        }
    }

    override fun openEditAction(action: Action) {
        _editActionEvent.value = Event(action)
    }

    // Ignored while any load runs. The date is moved to the end of its day, so the backward load
    // includes every action on that day, and currentDate then holds that end-of-day time.
    fun jumpDate(date: Date, offset: Int = -1) {
        if (actionLoading) return
        actionLoading = true
        viewModelScope.launch {
            clear()
            val time = DateUtil.endOfDay(date)
            _currentDate.value = time
            loadPast(time, offset)
        }
    }

    // Only moves the date marker and triggers no load. The no-action flag is reset because it
    // described the previous date.
    fun setCurrentDate(date: Date) {
        _currentDate.value = date
        _noActionOnCurrentDate.value = false
    }

    // postValue can be called from any thread, and observers see the value only after the main
    // thread applies it.
    fun setSectionOffset(offset: Int) {
        _sectionOffset.postValue(offset)
    }

    // Accepts null, which is posted as-is.
    fun setActionDate(date: Date?) {
        _actionDate.postValue(date)
    }

    // Matches days by Day value. It returns false when there is no current date, no matching day,
    // or a matching day with no actions.
    private fun existsActionOnCurrentDate(days: List<TimelineDay>): Boolean {
        currentDate.value?.also { date ->
            val day = Day.fromDate(date)
            return days.find { it.day == day }?.actions?.isNotEmpty() ?: false
        }
        return false
    }

    // The preference is saved before the LiveData changes, so the stored and shown states agree
    // once the job ends.
    fun shrinkActionButtons() = viewModelScope.launch {
        saveActionButtonsExpandedUseCase(false)
        _actionButtonsExpanded.value = false
    }

    fun expandActionButtons() = viewModelScope.launch {
        saveActionButtonsExpandedUseCase(true)
        _actionButtonsExpanded.value = true
    }

    // Saves only a started timer, and does nothing otherwise. Left is checked first, so if both
    // sides report active the status is stored as left.
    fun saveBreastMilkTimer() = viewModelScope.launch {
        if (breastMilkTimer.isTimerStarted) {
            val side = when {
                breastMilkTimer.isLeftTimerActive -> BreastMilkTimerStatus.LEFT_TIMER_ACTIVE
                breastMilkTimer.isRightTimerActive -> BreastMilkTimerStatus.RIGHT_TIMER_ACTIVE
                else -> BreastMilkTimerStatus.NO_ACTIVE_TIMER
            }
            val status = BreastMilkTimerStatus(        breastMilkTimer.startAt,
                breastMilkTimer.leftElapsedTime,
                breastMilkTimer.rightElapsedTime,
                side,
            )
            saveBreastMilkTimerStatusUseCase(status)
        }
    }

    fun clearBreastMilkTimer() = viewModelScope.launch {
        clearBreastMilkTimerStatusUseCase()
    }

    // On success, the entry is removed from a copy that is then republished, so observers receive
    // a new map. Failure, or a null map, leaves reminds unchanged.
    fun clearRemind(groupId: GroupId) = viewModelScope.launch {
        val baby = currentBaby ?: return@launch
        when (clearRemindUseCase(baby, groupId)) {
            is Result.Success -> {
                _reminds.value?.toMutableMap()?.also { remindMap ->
                    remindMap.remove(groupId)
                    _reminds.value = remindMap
                }
            }
            else -> {
            }
        }
    }

    // A failed lookup is treated as an empty list, which confirmBcpGroupSyncEnd reads as the sync
    // having ended.
    private suspend fun getGroupSyncNextInfoIncomplete(): List<GroupSyncNextInfo> {
        return when (val result = getGroupSyncNextInfoIncompleteUseCase()) {
            is Result.Success -> {
                 result.data
            }
            else -> {
                ArrayList()
            }
        }
    }

    fun confirmBcpGroupSyncEnd() = viewModelScope.launch {
        val groupSyncNextInfoIncomplete =
            getGroupSyncNextInfoIncomplete()
        _isEndedBcpGroupSync = groupSyncNextInfoIncomplete.isEmpty()
    }

    // SORT_ORDER is appended after the loaded icons on success, and is the only item on failure,
    // so the list is never empty.
    fun loadVisibleIcons() = viewModelScope.launch {
        when (val result = loadVisibleIconsUseCase()) {
            is Result.Success -> {
                _visibleIcons.value = result.data.toMutableList().also { icons ->
                    icons.add(ActionType.SORT_ORDER)
                }
            }
            else -> {
                _visibleIcons.value = listOf(ActionType.SORT_ORDER)
            }
        }
    }

    // Posts from the coroutine, and a failure publishes an empty map rather than keeping the old
    // names.
    fun loadCustomNames() = viewModelScope.launch {
        when (val result = loadCustomNamesUseCase()) {
            is Result.Success -> {
                _customNames.postValue(result.data)
            }
            else -> {
                _customNames.postValue(emptyMap())
            }
        }
    }

    // Switches the baby without reading it from storage, then jumps to today and reloads the
    // summaries for that baby.
    fun changeBaby(baby: Baby) {
        this.currentBaby = baby
        reloadToday()
    }

    // Custom names are reloaded only when the sync result is true, and a failed sync counts as
    // false.
    fun syncCustomNames() = viewModelScope.launch {
        if (syncCustomActionName()) {
            loadCustomNames()
        }
    }

    private suspend fun syncCustomActionName(): Boolean {
        return when (val result = syncCustomActionNameUseCase()) {
            is Result.Success -> {
                result.data
            }
            else -> {
                false
            }
        }
    }

    // Posts a new object instead of null, so observers always receive a non-null value.
    fun clearWebinarShort() = viewModelScope.launch {
        _webinarShort.postValue(BCPWebinarShort("", ""))
    }

    // A failure keeps the previously posted webinar value.
    fun fetchWebinarShort() = viewModelScope.launch {
        when (val result = bcpFetchWebinarShortUseCase()) {
            is Result.Success -> {
                _webinarShort.postValue(result.data)
            }
            else -> {
            }
        }
    }

    // Launches the given block object, built from the url and this ViewModel, as the coroutine
    // body.
    fun openUrl(url: String) = viewModelScope.launch(block = ActionsViewModelOpenUrlClosure(url, this))

    // A failed lookup yields an empty string instead of an error.
    internal suspend fun getPhoneId(): String {
        return when (val result = getPhoneIdUseCase()) {
            is Result.Success -> {
                result.data
            }
            else -> {
                ""
            }
        }
    }

    // Returns false only when the url contains the fixed address fragment, and true for every
    // other url.
    internal fun shouldOpenInAppBrowser(url: String): Boolean {
        return !url.contains("https://ad.example")
    }

    // Covers every baby, not just the current one, and saves each baby sequentially before moving
    // to the next. The update event fires after the loop even when the baby list is empty.
    private fun updateAppWidget() = viewModelScope.launch {
        val babies = getBabies()
        for (baby in babies) {
            saveWidgetBabyUseCase(baby)
            val actionSummaries = getActionSummaries(baby)
            val breastMilkSeconds = getBreastMilkSeconds(baby)
            val milkAmount = getMilkAmount(baby)
            saveWidgetActionSummaryUseCase(baby, actionSummaries, breastMilkSeconds, milkAmount)
        }
        _updateAppWidgetEvent.value = Event(Unit)
    }

    private suspend fun getBabies(): List<Baby> {
        return when (val result = getAllBabiesUseCase()) {
            is Result.Success -> {
               result.data
            }
            else -> {
                emptyList()
            }
        }
    }

    private suspend fun getActionSummaries(baby: Baby): Map<ActionType, ActionSummary> {
        return when (val result = getActionSummariesUseCase(baby)) {
            is Result.Success -> {
                result.data
            }
            else -> {
                emptyMap()
            }
        }
    }

    // Sums both sides. For example, 300 left seconds plus 420 right seconds gives 720.
    private suspend fun getBreastMilkSeconds(baby: Baby): Int {
        val summary = getBreastMilkSummary(baby)
        return summary.leftSeconds + summary.rightSeconds
    }

    // Uses the window from the start of today up to now. A failure yields an all-zero summary, so
    // the widget shows 0 instead of stale numbers.
    private suspend fun getBreastMilkSummary(baby: Baby): BreastMilkSummary {
        val now = Date()
        val start = DateUtil.startOfDay(now)
        return when (val result = getBreastMilkSummaryUseCase(baby.id, start, now)) {
            is Result.Success -> {
                result.data
            }
            else -> {
                BreastMilkSummary(0, 0, 0)
            }
        }
    }

    // Sums today's milk amounts, so entries of 120 and 80 give 200, and an empty or failed lookup
    // gives 0.
    private suspend fun getMilkAmount(baby: Baby): Int {
        return getMilkSummaries(baby).fold(0) { acc, milkSummary ->
            acc + milkSummary.amount
        }
    }

    // Uses the same start-of-today-to-now window as getBreastMilkSummary.
    private suspend fun getMilkSummaries(baby: Baby): List<MilkSummary> {
        val now = Date()
        val start = DateUtil.startOfDay(now)
        return when (val result = getMilkSummariesUseCase(baby.id, start, now)) {
            is Result.Success -> {
                result.data
            }
            else -> {
                emptyList()
            }
        }
    }

    // Runs the full initialisation first, so currentDate is set and openNewAction does not
    // silently skip. The flag true marks the request as coming from the widget.
    fun widgetOpenNewAction(actionType: ActionType) = viewModelScope.launch {
        initViewModel()
        openNewAction(actionType, true)
    }
}
