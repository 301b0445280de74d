/*
 * Backs a paged list of diary or photo actions for the current baby, plus single-use events for
 * opening an action's editor and for signaling a finished photo download. start looks up the baby,
 * then reload resets paging state and empties the list before calling loadMoreActions, which
 * fetches the next page of PAGE_PER items and appends it. The loading and allDataLoaded flags gate
 * paging, so a new page fetch is skipped while one is running and after an empty page.
 */
package jp.garrivan.papaikuji.growth.diaryphoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetDiaryOrPhotoActionsUseCase
import jp.garrivan.papaikuji.domain.photo.DownloadPhotoUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiaryPhotoViewModel(
    private val downloadPhotoUseCase: DownloadPhotoUseCase,
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getDiaryOrPhotoActionsUseCase: GetDiaryOrPhotoActionsUseCase
) : ViewModel() {

    private val _actions = MutableLiveData<List<Action>>()
    val actions: LiveData<List<Action>> = _actions

    private val _openActionEditEvent = MutableLiveData<Event<Action>>()
    val openActionEditEvent: LiveData<Event<Action>> = _openActionEditEvent

    private val _downloadPhotoEvent = MutableLiveData<Event<Unit>>()
    val downloadPhotoEvent: LiveData<Event<Unit>> = _downloadPhotoEvent

    private var currentBaby: Baby? = null
    private var currentLoadedPage = 0
    private var loading = false
    private var allDataLoaded = false
    private var loadJob: Job? = null

    // File paths of photos whose download is in progress
    private val filePathList = mutableListOf<String>()

    fun start() = viewModelScope.launch {
        when (val result = getCurrentBabyUseCase()) {
            is Result.Success -> {
                currentBaby = result.data
                reload()
            }
            else -> {}
        }
    }

    fun reload() = viewModelScope.launch {
        if (currentBaby != null) {
            // Cancels the in-flight page fetch so its result is not appended after the list is
            // cleared. loading is reset here because the cancelled job never reaches its own
            // reset.
            loadJob?.cancel()
            loading = false
            currentLoadedPage = 0
            allDataLoaded = false
            _actions.value = listOf()
            loadMoreActions()
        }
    }

    fun loadMoreActions() = viewModelScope.launch {
        if (loading || allDataLoaded) return@launch
        loading = true
        // Records this coroutine's Job so reload can cancel it.
        loadJob = coroutineContext[Job]

        currentBaby?.let {
            // The counter is incremented before fetching, so after a reset to 0 the first call
            // requests page 1 and the next requests page 2.
            currentLoadedPage += 1
            when (val result = getDiaryOrPhotoActionsUseCase(it, currentLoadedPage, PAGE_PER)) {
                is Result.Success -> {
                    if (result.data.isEmpty()) {
                        // An empty page marks the end, and later calls return at once until
                        // reload.
                        allDataLoaded = true
                    } else {
                        _actions.value = _actions.value?.plus(result.data)
                    }
                }
                else -> {}
            }
        }
        loading = false
    }

    fun openActionEdit(action: Action) {
        _openActionEditEvent.value = Event(action)
    }

    fun downloadPhoto(action: Action) = viewModelScope.launch {
        val filePath = action.filePath ?: return@launch
        // Skips a second request for the same file path while its download is still running.
        if (filePathList.contains(filePath)) return@launch

        filePathList.add(filePath)

        when (downloadPhotoUseCase(action)) {
            is Result.Success -> {
                _downloadPhotoEvent.value = Event(Unit)
            }
            else -> {}
        }

        filePathList.remove(filePath)
    }

    companion object {
        /**
         * Number of actions requested per page.
         */
        const val PAGE_PER: Int = 30
    }
}
