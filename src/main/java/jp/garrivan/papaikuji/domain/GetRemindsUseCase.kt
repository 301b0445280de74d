/*
 * Reads a baby's reminders from UserSettingRepository, passing only baby.id, as a map from
 * Remind.GroupId to Remind.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class GetRemindsUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(baby: Baby): Result<Map<Remind.GroupId, Remind>> {
        return userSettingRepository.getReminds(baby.id)
    }
}
