/*
 * Loads the custom action names from the action parameter repository and returns that call's
 * result unchanged.
 */
package jp.garrivan.papaikuji.domain.actionparam

import jp.garrivan.papaikuji.data.source.actionparam.ActionParamRepository

class LoadCustomNamesUseCase(
    private val actionParamRepository: ActionParamRepository
) {
    suspend operator fun invoke() =
        actionParamRepository.loadCustomNames()
}
