package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

/**
 * Clears the baby's reminder of the group and cancels its notification
 */
class ClearRemindUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(baby: Baby, groupId: Remind.GroupId): Result<Unit> {
        return userSettingRepository.clearRemind(baby.id, groupId)
    }
}
