/*
 * Holds the photo preview's state. load fetches a photo by id, remembers the id and publishes the
 * photo. delete removes the remembered photo and fires a one-shot event. load must run before
 * delete, because delete uses the id that load stored.
 */
package jp.garrivan.papaikuji.photopreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.DeletePhotoUseCase
import jp.garrivan.papaikuji.domain.GetPhotoUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel of the photo preview: loads one photo and deletes it.
 */
class PhotoPreviewViewModel(
    private val getPhotoUseCase: GetPhotoUseCase,
    private val deletePhotoUseCase: DeletePhotoUseCase
) : ViewModel() {

    private val _photo = MutableLiveData<Photo>()
    val photo: LiveData<Photo> = _photo

    private val _deletedEvent = MutableLiveData<Event<Unit>>()
    val deletedEvent: LiveData<Event<Unit>> = _deletedEvent

    /**
     * Written by load and read by delete; only the most recently requested id is kept.
     */
    private var photoId: Int = 0

    fun load(photoId: Int) = viewModelScope.launch {
        this@PhotoPreviewViewModel.photoId = photoId
        when (val result = getPhotoUseCase(photoId)) {
            is Result.Success -> {
                _photo.value = result.data
            }
            else -> {}
        }
    }

    fun delete() = viewModelScope.launch {
        when (deletePhotoUseCase(photoId)) {
            is Result.Success -> {
                // Wrapped in an Event so an EventObserver acts on the deletion once, even if it is
                // attached again.
                _deletedEvent.value = Event(Unit)
            }
            else -> {}
        }
    }
}
