/*
 * Returns the repository's count of all babies, with its Result passed through unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class CountAllBabyUseCase(private val babyRepository: BabyRepository) {
    suspend operator fun invoke(): Result<Int> {
        return babyRepository.countAll()
    }
}
