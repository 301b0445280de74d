/*
 * Reads one reminder, chosen by baby id and Remind.GroupId, from UserSettingRepository; the Remind
 * in the Result may be null.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class GetRemindUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(babyId: Int, groupId: Remind.GroupId): Result<Remind?> {
        return userSettingRepository.getRemind(babyId, groupId)
    }
}
