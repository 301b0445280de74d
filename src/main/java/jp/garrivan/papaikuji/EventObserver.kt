package jp.garrivan.papaikuji

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s: [onEventUnhandledContent] is called only if the [Event]'s content has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
