/*
 * Opens a URL for ActionsViewModel by filling in the phone id, then letting the view model's check
 * choose whether it goes out as a one-shot Event to the in-app or the external URL holder.
 */
package jp.garrivan.papaikuji.actions

import jp.garrivan.papaikuji.Event

import kotlinx.coroutines.CoroutineScope

internal class ActionsViewModelOpenUrlClosure(
    private val url: String,
    private val viewModel: ActionsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Substitute the phone id placeholder before opening the URL
        val urlRedacted = "#PHONE_ID#".toRegex().replace(url, viewModel.getPhoneId())

        // Each call sets exactly one of the two events.
        if (viewModel.shouldOpenInAppBrowser(urlRedacted)) {
            viewModel._openUrlInAppEvent.value = Event(urlRedacted)
        } else {
            viewModel._openUrlEvent.value = Event(urlRedacted)
        }
    }
}
