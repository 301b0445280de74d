/*
 * Saves a custom display name for one action type through the action parameter repository and
 * returns that call's result unchanged.
 */
package jp.garrivan.papaikuji.domain.actionparam

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamRepository

class SaveCustomNameUseCase(
    private val actionParamRepository: ActionParamRepository
) {
    suspend operator fun invoke(actionType: ActionConstants.ActionType, name: String) =
        actionParamRepository.saveCustomName(actionType, name)
}
