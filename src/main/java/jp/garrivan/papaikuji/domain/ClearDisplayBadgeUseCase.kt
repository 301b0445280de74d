/*
 * Turns the display badge flag off by saving false through UserSettingRepository and returns that
 * call's result.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class ClearDisplayBadgeUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(): Result<Unit> {
        return userSettingRepository.setDisplayBadge(false)
    }
}
