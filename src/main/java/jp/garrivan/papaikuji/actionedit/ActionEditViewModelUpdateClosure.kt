/*
 * Saves an edited action through the view model and then fires either the updated and upload
 * events or the saving-error event. It runs as a suspend block that takes a coroutine scope.
 */
package jp.garrivan.papaikuji.actionedit

import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineScope

internal class ActionEditViewModelUpdateClosure(
    private val actionBaby: Action,
    private val viewModel: ActionEditViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val actionBaby = actionBaby
        with(viewModel) {
            // The status is set before the save, so the stored copy is marked as not yet
            // registered on the server.
            actionBaby.apply {
                status = ActionConstants.Status.UNREGISTERED_ON_SERVER
            }
            saveActionUseCase(actionBaby).apply {
                if (this is Result.Success) {
                    _uploadActionsEvent.postValue(Event(Unit))
                    _actionBabyUpdatedEvent.value = Event(data)
                } else {
                    _actionBabySavingErrorEvent.value = Event(Unit)
                }
            }
        }
    }
}
