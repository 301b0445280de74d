/*
 * Clears the statistics period stored for one baby, keyed by baby.id, through
 * UserSettingRepository, and returns that call's result.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class ClearStatisticsPeriodUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(baby: Baby): Result<Unit> {
        return userSettingRepository.clearStatisticsPeriod(baby.id)
    }
}
