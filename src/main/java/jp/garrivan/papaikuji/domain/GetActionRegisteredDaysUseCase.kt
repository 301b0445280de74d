/*
 * Looks up the days in a given month on which a baby has recorded actions, checking first that the
 * baby can be loaded.
 */
package jp.garrivan.papaikuji.domain

import java.util.Calendar

import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.Result.Error
import jp.garrivan.papaikuji.data.source.Result.Success
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class GetActionRegisteredDaysUseCase(
        private val babyRepository: BabyRepository,
        private val actionRepository: ActionRepository
) {
    suspend operator fun invoke(babyId: Int, year: Int, month: Int): Result<List<Calendar>> {
        val baby = babyRepository.getBabyById(babyId)

        return if (baby is Success) {
            // Uses the id of the loaded baby, not the argument, and passes year and month through
            // to the repository unchanged.
            actionRepository.getActionRegisteredDays(baby.data.id, year, month)
        } else {
            // A failed baby lookup yields a new Error() rather than the lookup's own result.
            Error()
        }
    }
}
