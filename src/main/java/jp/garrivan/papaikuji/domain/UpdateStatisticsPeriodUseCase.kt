/*
 * Saves a baby's statistics period (start and end dates) through the user setting repository and
 * reduces the repository's answer to a plain Unit result.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class UpdateStatisticsPeriodUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(baby: Baby, start: Date, end: Date): Result<Unit> {
        val saveResult = userSettingRepository.updateStatisticsPeriod(baby.id, start, end)

        // Any non-Success outcome becomes a new Result.Error, so the repository's own error is not
        // passed on.
        return if (saveResult is Result.Success) {
            Result.Success(Unit)
        } else {
            Result.Error()
        }
    }
}
