package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

/**
 * Adds an action received from the group without uploading it
 */
class AddActionWithoutSyncUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(action: Action): Result<Int> {
        return actionRepository.addActionWithoutSync(action)
    }
}
