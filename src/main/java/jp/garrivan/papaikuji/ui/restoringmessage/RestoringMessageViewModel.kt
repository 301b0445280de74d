/*
 * Holds the message view's settled visibility and emits show and hide events for the fragment to
 * animate. Callers request a transition with showMessageView or hideMessageView, and the fragment
 * calls the matching complete method when its animation ends. Those complete methods are the only
 * place the visibility flag changes, and it starts as false.
 */
package jp.garrivan.papaikuji.ui.restoringmessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.garrivan.papaikuji.Event

/**
 * ViewModel for RestoringMessageFragment.
 */
class RestoringMessageViewModel : ViewModel() {

    private var _isShowMessageView = MutableLiveData(false)
    val isShowMessageView: LiveData<Boolean> = _isShowMessageView

    private var _showMessageViewEvent = MutableLiveData<Event<Unit>>()
    val showMessageViewEvent: LiveData<Event<Unit>> = _showMessageViewEvent

    private var _hideMessageViewEvent = MutableLiveData<Event<Unit>>()
    val hideMessageViewEvent: LiveData<Event<Unit>> = _hideMessageViewEvent

    fun showMessageView() {
        // postValue hands the value to the main thread, so these methods can be called from any
        // thread.
        _showMessageViewEvent.postValue(Event(Unit))
    }

    fun completeMessageViewShowing() {
        _isShowMessageView.postValue(true)
    }

    fun hideMessageView() {
        _hideMessageViewEvent.postValue(Event(Unit))
    }

    fun completeMessageViewHiding() {
        _isShowMessageView.postValue(false)
    }
}
