/*
 * Reads whether the action buttons should be shown expanded, and always returns Success so callers
 * need no error branch.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.Result.Success
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class GetActionButtonsExpandedUseCase(
    private val userSettingRepository: UserSettingRepository
) {
    suspend operator fun invoke(): Result<Boolean> {
        val result = userSettingRepository.getActionButtonsExpanded()

        return if (result is Success) {
            // A successful read with no stored value also defaults to true.
            Success(result.data ?: true)
        } else {
            // Fall back to expanded when the setting can't be read.
            Success(true)
        }
    }
}
