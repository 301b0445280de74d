/*
 * Backs a screen that creates or edits a baby record. It holds the record being edited in a
 * LiveData and reports outcomes through one-shot Event LiveData. startEdit or startNew must run
 * first to fill baby. The date setters and registerBaby then change that same Baby in place, and
 * registerBaby does nothing while it is null. A save always writes locally and, when the synced
 * status reads true, also calls the BCP service; a failed BCP call reports failure even after the
 * local write. The back button asks to confirm logout when the user is logged in and no children
 * are stored.
 */
package jp.garrivan.papaikuji.babyedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.bcp.BCPGroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.AddBabyUseCase
import jp.garrivan.papaikuji.domain.AddGroupUserUseCase
import jp.garrivan.papaikuji.domain.CountAllBabyUseCase
import jp.garrivan.papaikuji.domain.GetBabyByIdUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.UpdateBabyUseCase
import jp.garrivan.papaikuji.domain.baby.UpdateBabyGroupIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadSyncedStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLogoutUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPutBabyUseCase
import jp.garrivan.papaikuji.domain.widget.SaveWidgetBabyUseCase
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddEditBabyViewModel(
  private val addBabyUseCase: AddBabyUseCase,
  private val addGroupUserUseCase: AddGroupUserUseCase,
  private val bcpLoadLoginStatusUseCase: BCPLoadLoginStatusUseCase,
  private val bcpLoadSyncedStatusUseCase: BCPLoadSyncedStatusUseCase,
  private val bcpLogoutUseCase: BCPLogoutUseCase,
  private val bcpPostBabyUseCase: BCPPostBabyUseCase,
  private val bcpPutBabyUseCase: BCPPutBabyUseCase,
  private val countAllBabyUseCase: CountAllBabyUseCase,
  private val getBabyByIdUseCase: GetBabyByIdUseCase,
  private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
  private val saveWidgetBabyUseCase: SaveWidgetBabyUseCase,
  private val updateBabyUseCase: UpdateBabyUseCase,
  private val updateBabyGroupIdUseCase: UpdateBabyGroupIdUseCase
) : ViewModel() {

  /**
   * The setters below change fields of this object directly without setValue, so observers are not
   * notified of those edits.
   */
  private val _baby = MutableLiveData<Baby?>()
  val baby: LiveData<Baby?> = _baby

  private val _babyRegistrationSuccessEvent = MutableLiveData<Event<Baby>>()
  val babyRegistrationSuccessEvent: LiveData<Event<Baby>> = _babyRegistrationSuccessEvent

  private val _babyRegistrationFailureEvent = MutableLiveData<Event<Unit>>()
  val babyRegistrationFailureEvent: LiveData<Event<Unit>> = _babyRegistrationFailureEvent

  /**
   * Only ever set to true, when getCurrentBabyUseCase returns an Error; otherwise it keeps no
   * value.
   */
  private val _isFirstBaby = MutableLiveData<Boolean>()
  val isFirstBaby: LiveData<Boolean> = _isFirstBaby

  private val _confirmLogoutEvent = MutableLiveData<Event<Unit>>()
  val confirmLogoutEvent: LiveData<Event<Unit>> = _confirmLogoutEvent

  private val _popBackStackEvent = MutableLiveData<Event<Unit>>()
  val popBackStackEvent: LiveData<Event<Unit>> = _popBackStackEvent

  /**
   * On a non-success result baby keeps its previous value, so on a fresh ViewModel registerBaby
   * would return early.
   */
  fun startEdit(babyId: Int) = viewModelScope.launch {
    val result = getBabyByIdUseCase(babyId)
    if (result is Result.Success) {
      _baby.value = result.data
    }
  }

  fun startNew() = viewModelScope.launch {
    val result = getCurrentBabyUseCase()
    if (result is Result.Error) {
      _isFirstBaby.value = true
    }
    // A blank Baby is published whatever the current-baby lookup returned.
    _baby.value = Baby()
  }

  fun registerBaby(name: String, gender: Int) = viewModelScope.launch {
    val updatedBaby = baby.value ?: return@launch
    updatedBaby.name = name
    updatedBaby.gender = gender

    val result = when {
      // An id of 0 or below is treated as not yet stored and goes through addBaby.
      updatedBaby.id > 0 -> {
        updateBaby(updatedBaby)
      }
      else -> {
        addBaby(updatedBaby)
      }
    }

    // Any non-success, including a BCP failure from the helpers, raises the failure event.
    when (result) {
      is Result.Success -> {
        _babyRegistrationSuccessEvent.value = Event(result.data)
      }
      else -> {
        _babyRegistrationFailureEvent.value = Event(Unit)
      }
    }
  }

  fun setBirthDay(year: Int, month: Int, day: Int) {
    // Time is fixed at 00:00:00; when baby is null the call is a no-op.
    baby.value?.birthday = DateUtil.dateOf(year, month, day, 0, 0, 0)
  }

  fun setExpectedDeliverDate(year: Int, month: Int, day: Int) {
    baby.value?.expectedDeliveryDate = DateUtil.dateOf(year, month, day, 0, 0, 0)
  }

  private suspend fun addBaby(baby: Baby): Result<Baby> {
    val result = addBabyUseCase(baby)
    // Without sync the local result is returned unchanged, success or error.
    if (!isBcpSynced()) {
      return result
    }

    val bcpBabyResponse = bcpPostBabyUseCase(baby)
    return when (bcpBabyResponse) {
      is Result.Success -> {
        // The group id from the response is written to the local record and a group user row is
        // added; the results of both calls are ignored, so the local add result is returned.
        updateBabyGroupIdUseCase(baby.id, bcpBabyResponse.data.groupId)
        addGroupUser(
          childId = baby.id,
          groupId = bcpBabyResponse.data.groupId,
          groupUserId = bcpBabyResponse.data.groupUserId,
          authToken = bcpBabyResponse.data.authToken,
          status = bcpBabyResponse.data.status
        )
        result
      }
      else -> {
        // A failed BCP post yields an Error with no data, even though the local add already ran.
        Result.Error()
      }
    }
  }

  private suspend fun updateBaby(baby: Baby): Result<Baby> {
    val result = updateBabyUseCase(baby)
    // The widget copy is saved on every update, before the sync check and whatever the update
    // returned.
    saveWidgetBabyUseCase(baby)

    if (!isBcpSynced()) {
      return result
    }

    return when (bcpPutBabyUseCase(baby)) {
      is Result.Success -> {
        result
      }
      else -> {
        Result.Error()
      }
    }
  }

  private suspend fun isBcpSynced(): Boolean {
    val response = bcpLoadSyncedStatusUseCase()
    // A failed status lookup counts as not synced, so the save stays local.
    return response is Result.Success && response.data
  }

  private suspend fun addGroupUser(
    childId: Int,
    groupId: Int,
    groupUserId: Int,
    authToken: String,
    status: Int
  ) {
    // The fields come straight from the BCP post response, and relationship is always 0.
    val groupUser = GroupUser()
    groupUser.childId = childId
    groupUser.groupId = groupId
    groupUser.groupUserId = groupUserId
    groupUser.authToken = authToken
    groupUser.status = status
    groupUser.relationship = 0
    addGroupUserUseCase(groupUser)
  }

  private suspend fun getLoginStatus(): Boolean {
    val response = bcpLoadLoginStatusUseCase()
    // A failed lookup counts as logged out.
    return response is Result.Success && response.data
  }

  private suspend fun getChildCount(): Int {
    val response = countAllBabyUseCase()
    return when (response) {
      is Result.Success -> {
        response.data
      }
      else -> {
        // A failed count is treated as zero children, which can lead to the logout prompt when
        // logged in.
        0
      }
    }
  }

  fun clickBackButton() = viewModelScope.launch {
    val isLogged = getLoginStatus()
    val childCount = getChildCount()

    if (isLogged && childCount == 0) {
      _confirmLogoutEvent.postValue(Event(Unit))
    } else {
      _popBackStackEvent.postValue(Event(Unit))
    }
  }

  fun logout() = viewModelScope.launch {
    // The back-stack event is posted whatever the logout call returns.
    bcpLogoutUseCase()
    _popBackStackEvent.postValue(Event(Unit))
  }
}
