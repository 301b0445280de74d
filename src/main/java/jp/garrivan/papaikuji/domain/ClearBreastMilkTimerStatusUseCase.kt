/*
 * Clears the saved breast-milk timer state by overwriting it, through UserSettingRepository, with
 * a BreastMilkTimerStatus of null and three zeros.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

/**
 * Stops the breast-milk timer
 */
class ClearBreastMilkTimerStatusUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(): Result<Unit> {
        return userSettingRepository.saveBreastMilkTimerStatus(BreastMilkTimerStatus(null, 0, 0, 0))
    }
}
