/*
 * Fetches offers for the phone id stored in user settings and, on success, rewrites each offer's
 * URL in place so every #PHONE_ID# marker carries that id. A missing phone id is logged and turned
 * into a bare error; a failed offers request is returned as is.
 */
package jp.garrivan.papaikuji.domain

import android.util.Log
import jp.garrivan.papaikuji.data.model.Offer
import jp.garrivan.papaikuji.data.source.InformationRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import kotlin.text.Regex

class GetOffersUseCase(
        private val userSettingRepository: UserSettingRepository,
        private val informationRepository: InformationRepository) {

    suspend operator fun invoke(): Result<List<Offer>> {
        val phoneId = userSettingRepository.getPhoneId()
        if (phoneId is Result.Success) {
            val result = informationRepository.getOffers(
                    phoneId.data)
            if (result is Result.Success) {
                result.data.forEach {
                    it.url?.run {
                        it.url = replacePhoneId(this, phoneId.data)
                    }
                }
            }
            return result
        } else {
            Log.e("GetOffersUseCase", "phone_id not found.")
            return Result.Error()
        }
    }

    /**
     * The pattern has no regex metacharacters, so each literal #PHONE_ID# is replaced.
     */
    private fun replacePhoneId(url: String, phoneId: String) =
            url.replace(Regex("#PHONE_ID#"), phoneId)
}
