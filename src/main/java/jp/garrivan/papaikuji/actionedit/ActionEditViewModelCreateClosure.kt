/*
 * Stores a newly created action through the view model's use cases and then reports the outcome
 * through the view model's events. Three cases are handled: a single save, a bulk create for the
 * listed extra types, or, for an immunization, a save followed by one cloned save for each
 * immunization pair. It runs as a suspend block that takes a coroutine scope.
 */
package jp.garrivan.papaikuji.actionedit

import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.utils.ActionUtil
import kotlinx.coroutines.CoroutineScope

internal class ActionEditViewModelCreateClosure(
    private val actionBaby: Action,
    private val viewModel: ActionEditViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val actionBaby = actionBaby
        with(viewModel) {
            // 予防接種アクションの場合はワクチンの種類分登録
            val response = if (actionBaby.actionType != ActionConstants.ActionType.IMMUNIZATION) {
                // With no extra action types queued, only this one action is saved; otherwise the
                // bulk use case receives the action together with the type list.
                if (bulkRegisterActionTypes.isEmpty()) {
                    saveActionUseCase(actionBaby)
                } else {
                    bulkCreateActionsUseCase(actionBaby, bulkRegisterActionTypes)
                }
            } else {
                // Because also returns its receiver, response holds the result of this first save,
                // and the clone saves run after it.
                saveActionUseCase(actionBaby).also {
                    bulkRegisterImmunizations.forEach {
                        val cloneActionBaby = ActionUtil.clone(actionBaby).apply {
                            id = 0
                            photo = null
                            filePath = null
                            descriptionAction = null
                        }
                        cloneActionBaby.setImmunization(it.first, it.second)
                        saveActionUseCase(cloneActionBaby)
                    }
                }
            }

            if (response is Result.Success) {
                _uploadActionsEvent.postValue(Event(Unit))
                _actionBabyCreatedEvent.value = Event(response.data)
            } else {
                _actionBabySavingErrorEvent.value = Event(Unit)
            }
        }
    }
}
