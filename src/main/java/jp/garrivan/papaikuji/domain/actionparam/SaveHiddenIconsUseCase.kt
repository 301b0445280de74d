/*
 * Passes the list of action types whose icons are hidden to the action parameter repository and
 * returns that call's result unchanged.
 */
package jp.garrivan.papaikuji.domain.actionparam

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamRepository

class SaveHiddenIconsUseCase(
    private val actionParamRepository: ActionParamRepository
) {
    suspend operator fun invoke(hiddenIcons: List<ActionConstants.ActionType>) =
        actionParamRepository.saveHiddenIcons(hiddenIcons)
}
