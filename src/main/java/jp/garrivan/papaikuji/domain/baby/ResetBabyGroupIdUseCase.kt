/*
 * Resets baby group ids through the repository, returning its Int Result unchanged.
 */
package jp.garrivan.papaikuji.domain.baby

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class ResetBabyGroupIdUseCase(
    private val babyRepository: BabyRepository
) {
    suspend operator fun invoke(): Result<Int> {
        return babyRepository.resetGroupId()
    }
}
