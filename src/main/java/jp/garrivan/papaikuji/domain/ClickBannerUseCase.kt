/*
 * Records a banner click by passing the banner's log id to the information repository and
 * returning its result unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Banner
import jp.garrivan.papaikuji.data.source.InformationRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class ClickBannerUseCase(
    private val userSettingRepository: UserSettingRepository,
    private val babyRepository: BabyRepository,
    private val informationRepository: InformationRepository,
) {
    suspend operator fun invoke(banner: Banner): Result<Unit> {
        // Only logId is read from the banner; no other field affects the call.
        return informationRepository.clickBanner(banner.logId)
    }
}
