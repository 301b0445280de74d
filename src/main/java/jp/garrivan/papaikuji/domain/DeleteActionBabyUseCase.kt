/*
 * Deletes one action through the repository. A Success is rewrapped with the same data, and any
 * other result is returned unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class DeleteActionBabyUseCase(
    private val actionRepository: ActionRepository
) {
    suspend operator fun invoke(actionBaby: Action): Result<Boolean> {
        val result = actionRepository.deleteActionBaby(actionBaby)
        return if (result is Result.Success) Result.Success(result.data) else result
    }
}
