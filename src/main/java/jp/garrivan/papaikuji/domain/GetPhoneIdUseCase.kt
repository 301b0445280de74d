/*
 * Passes the phone id lookup straight through to the user settings repository, returning its
 * result unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class GetPhoneIdUseCase(
        private val userSettingRepository: UserSettingRepository) {

    suspend operator fun invoke(): Result<String> =
            userSettingRepository.getPhoneId()
}
