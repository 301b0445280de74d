/*
 * Hands the given BreastMilkTimerStatus unchanged to
 * UserSettingRepository.saveBreastMilkTimerStatus, the same call that
 * ClearBreastMilkTimerStatusUseCase makes with a zeroed status.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

/**
 * Saves the running breast-milk timer
 */
class SaveBreastMilkTimerStatusUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(status: BreastMilkTimerStatus): Result<Unit> {
        return userSettingRepository.saveBreastMilkTimerStatus(status)
    }
}
