package jp.garrivan.papaikuji.domain

import java.util.Date

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

/**
 * Gets the period (start, end) the statistics are computed over
 */
class GetStatisticsPeriodUseCase(private val userSettingRepository: UserSettingRepository) {
    suspend operator fun invoke(baby: Baby): Result<Pair<Date, Date>> {
        return userSettingRepository.getStatisticsPeriod(baby.id)
    }
}
