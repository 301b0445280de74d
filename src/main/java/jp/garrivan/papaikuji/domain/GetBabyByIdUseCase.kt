/*
 * Domain entry point that fetches one baby by id and passes the repository's Result, success or
 * failure, through unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class GetBabyByIdUseCase(private val babyRepository: BabyRepository) {
    suspend operator fun invoke(id: Int): Result<Baby> {
        return babyRepository.getBabyById(id)
    }
}
