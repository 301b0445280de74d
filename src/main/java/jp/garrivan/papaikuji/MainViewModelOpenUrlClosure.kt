/*
 * Suspend function object that puts the view model's phone ID into a URL and posts the result as a
 * one-shot open event.
 */
package jp.garrivan.papaikuji

import kotlinx.coroutines.CoroutineScope

internal class MainViewModelOpenUrlClosure(
    private val url: String,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // URL内の#PHONE_ID#を端末IDに置き換える
        val newUrl = url.replace("#PHONE_ID#".toRegex(), viewModel.getPhoneId())

        // The view model's own rule picks between the in-app browser event and the external open
        // event.
        if (viewModel.shouldOpenInAppBrowser(newUrl)) {
            viewModel._openUrlInAppEvent.value = Event(newUrl)
        } else {
            viewModel._openUrlEvent.value = Event(newUrl)
        }
    }
}
