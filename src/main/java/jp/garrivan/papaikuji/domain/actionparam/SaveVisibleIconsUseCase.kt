/*
 * Passes the list of action types whose icons are visible to the action parameter repository and
 * returns that call's result unchanged.
 */
package jp.garrivan.papaikuji.domain.actionparam

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamRepository

class SaveVisibleIconsUseCase(
    private val actionParamRepository: ActionParamRepository
) {
    suspend operator fun invoke(visibleIcons: List<ActionConstants.ActionType>) =
        actionParamRepository.saveVisibleIcons(visibleIcons)
}
