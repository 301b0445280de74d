/*
 * Stores the given id as the current baby and returns the repository's Result unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class SaveCurrentBabyUseCase(
    private val babyRepository: BabyRepository
) {
    suspend operator fun invoke(babyId: Int): Result<Unit> {
        return babyRepository.setCurrentBabyId(babyId)
    }
}
