/*
 * Stores whether the action buttons are expanded, passing the flag straight to
 * UserSettingRepository and returning its result.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class SaveActionButtonsExpandedUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(expanded: Boolean): Result<Unit> {
        return userSettingRepository.saveActionButtonsExpanded(expanded)
    }
}
