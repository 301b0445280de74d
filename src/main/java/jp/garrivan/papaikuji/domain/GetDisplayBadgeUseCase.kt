/*
 * Reads the display badge flag from UserSettingRepository; the Boolean is nullable, so callers
 * must handle null as well as true and false.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class GetDisplayBadgeUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(): Result<Boolean?> {
        return userSettingRepository.isDisplayBadge()
    }
}
