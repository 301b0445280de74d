/*
 * Drives the screen that creates, edits or deletes one baby action record, holding that record in
 * _actionBaby for the screen's lifetime. startNew or startEdit must finish loading it before the
 * other methods do anything, since each of them returns or skips when it is null. The time-change
 * methods then change the same object in place and announce each change. save runs validate, which
 * stops at the first rule that fails and raises its own event; the UI can set the matching allow
 * flag and call save again. A record that passes is handed to create or update by its id.
 */
package jp.garrivan.papaikuji.actionedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.BulkCreateActionsUseCase
import jp.garrivan.papaikuji.domain.DeleteActionBabyUseCase
import jp.garrivan.papaikuji.domain.GetActionToEditUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.InitializeActionUseCase
import jp.garrivan.papaikuji.domain.SaveActionUseCase
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.launch

/**
 * Every result reaches the UI through LiveData fields holding values wrapped in Event, never as a
 * return value.
 */
class ActionEditViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val initializeActionUseCase: InitializeActionUseCase,
    private val getActionToEditUseCase: GetActionToEditUseCase,
    internal val saveActionUseCase: SaveActionUseCase,
    internal val bulkCreateActionsUseCase: BulkCreateActionsUseCase,
    private val deleteActionBabyUseCase: DeleteActionBabyUseCase,
) : ViewModel() {

    private var _actionBaby: Action? = null
    val actionBaby: Action? get() = _actionBaby

    private var _isEdit = false
    val isEdit: Boolean get() = _isEdit

    private var actionType: ActionConstants.ActionType? = null
    val bulkRegisterActionTypes = mutableListOf<ActionConstants.ActionType>()
    val bulkRegisterImmunizations = mutableListOf<Pair<String, Int>>()

    // --- Events (UI通知用) ---
    private val _actionBabyLoadedEvent = MutableLiveData<Event<Action>>()
    val actionBabyLoadedEvent: LiveData<Event<Action>> = _actionBabyLoadedEvent

    /**
     * This and the other internal event sources are visible across the module rather than private,
     * so module code outside this class can set them.
     */
    internal val _actionBabyCreatedEvent = MutableLiveData<Event<Action>>()
    val actionBabyCreatedEvent: LiveData<Event<Action>> = _actionBabyCreatedEvent

    internal val _actionBabyUpdatedEvent = MutableLiveData<Event<Action>>()
    val actionBabyUpdatedEvent: LiveData<Event<Action>> = _actionBabyUpdatedEvent

    private val _actionBabyDeletedEvent = MutableLiveData<Event<Action>>()
    val actionBabyDeletedEvent: LiveData<Event<Action>> = _actionBabyDeletedEvent

    internal val _actionBabySavingErrorEvent = MutableLiveData<Event<Unit>>()
    val actionBabySavingErrorEvent: LiveData<Event<Unit>> = _actionBabySavingErrorEvent

    private val _actionTimeUpdatedEvent = MutableLiveData<Event<Action>>()
    val actionTimeUpdatedEvent: LiveData<Event<Action>> = _actionTimeUpdatedEvent

    private val _over24HourErrorEvent = MutableLiveData<Event<Unit>>()
    val over24HourErrorEvent: LiveData<Event<Unit>> = _over24HourErrorEvent

    private val _confirmHeightMinValueEvent = MutableLiveData<Event<Unit>>()
    val confirmHeightMinValueEvent: LiveData<Event<Unit>> = _confirmHeightMinValueEvent

    private val _confirmHeightMaxValueEvent = MutableLiveData<Event<Unit>>()
    val confirmHeightMaxValueEvent: LiveData<Event<Unit>> = _confirmHeightMaxValueEvent

    private val _confirmWeightMinValueEvent = MutableLiveData<Event<Unit>>()
    val confirmWeightMinValueEvent: LiveData<Event<Unit>> = _confirmWeightMinValueEvent

    private val _confirmWeightMaxValueEvent = MutableLiveData<Event<Unit>>()
    val confirmWeightMaxValueEvent: LiveData<Event<Unit>> = _confirmWeightMaxValueEvent

    private val _startTimeIsFutureEvent = MutableLiveData<Event<Unit>>()
    val startTimeIsFutureEvent: LiveData<Event<Unit>> = _startTimeIsFutureEvent

    private val _finishTimeIsFutureEvent = MutableLiveData<Event<Unit>>()
    val finishTimeIsFutureEvent: LiveData<Event<Unit>> = _finishTimeIsFutureEvent

    private val _confirmSleepStartTimeChangeEvent = MutableLiveData<Event<Date>>()
    val confirmSleepStartTimeChangeEvent: LiveData<Event<Date>> = _confirmSleepStartTimeChangeEvent

    private val _actionBabyValidateSuccessEvent = MutableLiveData<Event<Unit>>()
    val actionBabyValidateSuccessEvent: LiveData<Event<Unit>> = _actionBabyValidateSuccessEvent

    internal val _uploadActionsEvent = MutableLiveData<Event<Unit>>()
    val uploadActionsEvent: LiveData<Event<Unit>> = _uploadActionsEvent

    // --- State ---
    var allowHeightMinValue = false
    var allowHeightMaxValue = false
    var allowWeightMinValue = false
    var allowWeightMaxValue = false
    var allowFutureStartTime = false
    var allowFutureFinishTime = false

    var newPhoto: Photo? = null
    /**
     * Once true, changeStartTime stops moving the finish time to follow the start, unless the
     * DateUtil.isFuture check in that method matches.
     */
    private var finishTimeChangedManually: Boolean = false

    /**
     * A photo already on the loaded action takes precedence here, so a newPhoto that is set is not
     * returned until save copies it onto the action.
     */
    val currentPhoto: Photo?
        get() = _actionBaby?.photo ?: newPhoto

    // --- ロジック実装 (UseCase呼び出し) ---

    /**
     * 新規作成開始
     */
    fun startNew(type: ActionConstants.ActionType, startTime: Date, isWidget: Boolean) = viewModelScope.launch {
        // The type is stored before loading because validate and changeFinishTime read it.
        actionType = type
        _isEdit = false

        // 1. 現在の赤ちゃんをUseCaseで取得
        val babyResult = getCurrentBabyUseCase()
        // If no current baby is found, the method ends silently: no event fires and any earlier
        // _actionBaby stays in place.
        if (babyResult !is Result.Success) return@launch

        val baby = babyResult.data

        // 2. 初期化ロジックをUseCaseに委譲
        val initResult = initializeActionUseCase(baby, type, startTime, isWidget)

        if (initResult is Result.Success) {
            val action = initResult.data
            _actionBaby = action
            _actionBabyLoadedEvent.value = Event(action)
        }
    }

    /**
     * 編集開始
     */
    fun startEdit(type: ActionConstants.ActionType, actionId: Int) = viewModelScope.launch {
        actionType = type
        _isEdit = true

        // 1. 編集対象をUseCaseで取得
        val result = getActionToEditUseCase(actionId)

        // On failure nothing is emitted, while _isEdit is already true.
        if (result is Result.Success) {
            val action = result.data
            _actionBaby = action
            _actionBabyLoadedEvent.value = Event(action)
        }
    }

    /**
     * 保存処理 (バリデーション -> 保存)
     */
    fun save() {
        // Without a loaded action, save does nothing and fires no event.
        val action = _actionBaby ?: return

        // 1. バリデーション
        if (!validate(action)) return

        // This fires before the write starts, so it reports only that validation passed, not that
        // saving succeeded.
        _actionBabyValidateSuccessEvent.value = Event(Unit) // UIにバリデーション成功を通知

        // 2. 画像の反映
        newPhoto?.let { action.photo = it }

        // 3. IDが未採番なら新規作成、それ以外は更新
        if (action.id <= 0) {
            create(action)
        } else {
            update(action)
        }
    }

    /**
     * 開始時間変更ロジック
     */
    fun changeStartTime(startTime: Date) {
        // 終了時間が手動で変更されていない、または開始時間が終了時間より後になった場合は終了時間を開始時間に合わせる
        if (!finishTimeChangedManually || DateUtil.isFuture(_actionBaby?.timeFinishAction, startTime)) {
            // The Date is cloned so that start and finish do not share one mutable object, and a
            // later change to one cannot move the other.
            _actionBaby?.timeFinishAction = startTime.clone() as Date
        }
        _actionBaby?.let {
            it.timeStartAction = startTime
            _actionTimeUpdatedEvent.value = Event(it)
        }
    }

    /**
     * 終了時間変更ロジック
     */
    fun changeFinishTime(finishTime: Date) {
        // For WAKE_UP the finish time is not applied here; the event carries the chosen time so
        // the UI can ask before the sleep start changes, and finishTimeChangedManually stays as it
        // was.
        if (DateUtil.isPast(_actionBaby?.timeStartAction, finishTime)) {
            if (actionType == ActionConstants.ActionType.WAKE_UP) {
                // 起床の場合は睡眠開始時間の変更確認を通知
                _confirmSleepStartTimeChangeEvent.value = Event(finishTime)
                return
            } else {
                // For any other type the start time is moved to the new finish time, cloned so the
                // two fields stay separate objects.
                _actionBaby?.timeStartAction = finishTime.clone() as Date
            }
        }

        _actionBaby?.let {
            it.timeFinishAction = finishTime
            finishTimeChangedManually = true
            _actionTimeUpdatedEvent.value = Event(it)
        }
    }

    /**
     * 時間を一括セット
     */
    fun setActionTime(start: Date, finish: Date) {
        _actionBaby?.let {
            it.timeStartAction = start
            it.timeFinishAction = finish
            // Setting both ends at once counts as a manual finish change, so later start edits
            // leave the finish alone unless the check in changeStartTime matches.
            finishTimeChangedManually = true
            _actionTimeUpdatedEvent.value = Event(it)
        }
    }

    // --- Validation (Private) ---
    private fun validate(actionBaby: Action): Boolean {
        // 24時間ルール
        if (DateUtil.diffHour(actionBaby.timeFinishAction, actionBaby.timeStartAction) >= 24) {
            _over24HourErrorEvent.value = Event(Unit)
            return false
        }

        // 身長・体重チェック
        if (actionType == ActionConstants.ActionType.HEIGHT_WEIGHT) {
            val height = actionBaby.height
            // An empty height or weight string skips its range checks, so either can be left
            // blank.
            if (height.isNotEmpty()) {
                // The bounds are inclusive: a height of "20" or "200", or a weight of "0.5" or
                // "100", each raises its confirm event until the matching allow flag is set.
                if (height.toFloat() <= 20 && !allowHeightMinValue) {
                    _confirmHeightMinValueEvent.value = Event(Unit); return false
                }
                if (height.toFloat() >= 200 && !allowHeightMaxValue) {
                    _confirmHeightMaxValueEvent.value = Event(Unit); return false
                }
            }
            val weight = actionBaby.weight
            if (weight.isNotEmpty()) {
                if (weight.toFloat() <= 0.5 && !allowWeightMinValue) {
                    _confirmWeightMinValueEvent.value = Event(Unit); return false
                }
                if (weight.toFloat() >= 100 && !allowWeightMaxValue) {
                    _confirmWeightMaxValueEvent.value = Event(Unit); return false
                }
            }
        }

        // 未来時間チェック
        val now = Date()
        if (DateUtil.isFuture(now, actionBaby.timeStartAction) && !allowFutureStartTime) {
            _startTimeIsFutureEvent.value = Event(Unit); return false
        }
        if (DateUtil.isFuture(now, actionBaby.timeFinishAction) && !allowFutureFinishTime) {
            _finishTimeIsFutureEvent.value = Event(Unit); return false
        }

        return true
    }

    /**
     * Creation runs in a separate closure object launched in viewModelScope, which is handed this
     * ViewModel and so can reach its internal members.
     */
    private fun create(actionBaby: Action) =
        viewModelScope.launch(block = ActionEditViewModelCreateClosure(actionBaby, this))

    private fun update(actionBaby: Action) =
        viewModelScope.launch(block = ActionEditViewModelUpdateClosure(actionBaby, this))

    fun delete() = viewModelScope.launch {
        val actionToDelete = _actionBaby ?: return@launch
        val result = deleteActionBabyUseCase(actionToDelete)

        if (result is Result.Success) {
            // postValue delivers the value later on the main thread, while setValue below delivers
            // at once, so observers see the deleted event before the upload event.
            _uploadActionsEvent.postValue(Event(Unit))
            _actionBabyDeletedEvent.value = Event(actionToDelete)
        } else {
            // A failed delete reuses the saving error event, so the UI cannot tell a failed delete
            // from a failed save.
            _actionBabySavingErrorEvent.value = Event(Unit)
        }
    }
}
