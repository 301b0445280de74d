/*
 * Loads the phone id and the current baby, then asks the information repository for a banner
 * chosen by gender and the day count since birth. It then appends four query parameters to the
 * banner URL. If either input fails, it logs and returns Result.Error without requesting a banner.
 * A failed banner result is returned unchanged, and a null URL stays null.
 */
package jp.garrivan.papaikuji.domain

import android.util.Log
import java.util.Date
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Banner
import jp.garrivan.papaikuji.data.source.InformationRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.URLUtil

class GetBannerUseCase(
    private val userSettingRepository: UserSettingRepository,
    private val babyRepository: BabyRepository,
    private val informationRepository: InformationRepository
) {

    companion object {
        /**
         * Query parameter names appended to the banner URL.
         */
        const val PARAM_CHILD_NAME      = "child_name"
        const val PARAM_GENDER          = "gender"
        const val PARAM_BIRTH_DAY       = "birthday"
        const val PARAM_CLICK_PHONE_ID = "phone_id"
    }

    suspend operator fun invoke(): Result<Banner> {
        val phoneIdResult = userSettingRepository.getPhoneId()
        val babyResult = babyRepository.getCurrentBaby()
        if (phoneIdResult !is Result.Success || babyResult !is Result.Success) {
            Log.e("GetBannerUseCase", "Required data not found.")
            return Result.Error()
        }
        val baby = babyResult.data
        val phone_id = phoneIdResult.data

        val gender: Int = baby.gender
        // Day distance from the birthday to the current time, as computed by DateUtil.
        val day = DateUtil.getDistanceEachDay(baby.birthday, Date())

        val result = informationRepository.getBanner(1, phone_id, gender, day)

        if (result is Result.Success) {
            // The URL is replaced in place on the banner object being returned.
            result.data.url?.let {
                val url = addParameterToUrl(it, baby, phone_id)
                result.data.url = url
            }
        }
        return result
    }

    /**
     * Adds the parameters in order: phone id, name, gender as a number string, then the birthday
     * in store format. Each call feeds on the previous output.
     */
    private fun addParameterToUrl(url: String, baby: Baby, phoneId: String): String {
        var outURL = url
        outURL = addHTTPGetParameter(outURL, PARAM_CLICK_PHONE_ID, phoneId)
        outURL = addHTTPGetParameter(outURL, PARAM_CHILD_NAME, baby.name)
        outURL = addHTTPGetParameter(outURL, PARAM_GENDER, baby.gender.toString())
        outURL = addHTTPGetParameter(outURL, PARAM_BIRTH_DAY, DateUtil.toDateStoreFormat(baby.birthday))
        return outURL
    }

    /**
     * Thin wrapper that delegates to URLUtil.addParameter.
     */
    private fun addHTTPGetParameter(url: String, tag: String, value: String): String {
        return URLUtil.addParameter(
            url,
            tag,
            value
        )
    }
}
