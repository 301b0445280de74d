/*
 * Counts the actions through ActionRepository.countAll and returns the Int, wrapped in Result,
 * unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class CountAllActionUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(): Result<Int> {
        return actionRepository.countAll()
    }
}
