/*
 * Adds a baby through the repository, returning the stored baby on success.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class AddBabyUseCase(private val babyRepository: BabyRepository) {
    suspend operator fun invoke(baby: Baby, isOnlyLocal: Boolean = false): Result<Baby> {
        // Any non-success result becomes a new Result.Error built with no arguments, so nothing
        // from the repository's result is passed on.
        return when (val result = babyRepository.addBaby(baby, isOnlyLocal)) {
            is Result.Success -> Result.Success(result.data)
            else -> Result.Error()
        }
    }
}
