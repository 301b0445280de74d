/*
 * Reads the start message saved for after an action registration and clears it once a non-null one
 * is found, so later calls return null.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Start
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class GetPendingStartMessageUseCase(
        private val userSettingRepository: UserSettingRepository
) {
    suspend operator fun invoke(): Result<Start?> {
        val result = userSettingRepository.getMessageAfterActionRegistration()
        if (result is Result.Success && result.data != null) {
            userSettingRepository.setMessageAfterActionRegistration(null)
        }
        return result
    }
}
