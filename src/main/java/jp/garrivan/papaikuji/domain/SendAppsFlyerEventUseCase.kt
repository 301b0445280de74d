/*
 * Sends AppsFlyer login and purchase events, skipping any event whose stored flag is already true.
 * Login is checked on every call, but purchase only when isCharged is true. Each send passes the
 * user id and the phone id.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.afparam.AFParamRepository
import jp.garrivan.papaikuji.data.source.appsflyer.AppsFlyerRepository

class SendAppsFlyerEventUseCase(
    private val afParamRepository: AFParamRepository,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val userSettingRepository: UserSettingRepository
) {
    suspend operator fun invoke(faUserId: Int, isCharged: Boolean) {
        sendLoginEvent(faUserId)
        if (isCharged.not()) {
            return
        }
        sendPurchaseEvent(faUserId)
    }

    private suspend fun sendLoginEvent(faUserId: Int) {
        if (loadLoginEvent()) return
        // The flag is stored before sending, so later calls skip this event whatever the send
        // does.
        afParamRepository.saveLoginEvent(true)
        appsFlyerRepository.sendLoginEvent(faUserId, getPhoneId())
    }

    private suspend fun loadLoginEvent(): Boolean {
        val result = afParamRepository.loadLoginEvent()
        // A failed load counts as not sent.
        return result is Result.Success && result.data
    }

    private suspend fun sendPurchaseEvent(faUserId: Int) {
        if (loadPurchaseEvent()) return
        afParamRepository.savePurchaseEvent(true)
        appsFlyerRepository.sendPurchaseEvent(faUserId, getPhoneId())
    }

    private suspend fun loadPurchaseEvent(): Boolean {
        val result = afParamRepository.loadPurchaseEvent()
        return result is Result.Success && result.data
    }

    private suspend fun getPhoneId(): String {
        val result = userSettingRepository.getPhoneId()
        return if (result is Result.Success) {
            // If the lookup fails, an empty string is sent as the phone id.
            result.data
        } else ""
    }
}
