/*
 * Passes the update to the repository, rewrapping its returned baby on success and turning any
 * other outcome into a bare Result.Error without its details.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class UpdateBabyUseCase(private val babyRepository: BabyRepository) {
    suspend operator fun invoke(baby: Baby, isOnlyLocal: Boolean = false): Result<Baby> =
        when (val result = babyRepository.updateBaby(baby, isOnlyLocal)) {
            is Result.Success -> Result.Success(result.data)
            else -> Result.Error()
        }
}
