/*
 * Registers a baby as a group user: it loads the stored access token and the phone id, and stops
 * with an error if either is missing. Otherwise it passes both, with the baby and the device model
 * name, to the group-user repository and returns that repository's result. The private helpers
 * turn a failed lookup into an empty string, so invoke needs only one emptiness check.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.bcp.BCPGroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.bcp.groupuser.BCPGroupUserRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository
import jp.garrivan.papaikuji.utils.DeviceUtil

class BCPPostBabyUseCase(
    private val bcpGroupUserRepository: BCPGroupUserRepository,
    private val bcpParamRepository: BCPParamRepository,
    private val userSettingRepository: UserSettingRepository
) {

    suspend operator fun invoke(baby: Baby): Result<BCPGroupUser> {
        val userAccessToken = getAccessToken()
        val activeUser = getPhoneId()
        // A failed load and a stored empty value both end here, so the error does not say which
        // parameter was missing.
        if (userAccessToken.isEmpty() || activeUser.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }

        val deviceName = DeviceUtil.getDeviceModelName()

        return bcpGroupUserRepository.postGroupUser(userAccessToken, activeUser, baby, deviceName)
    }

    private suspend fun getAccessToken(): String {
        return when (val result = bcpParamRepository.loadAccessToken()) {
            is Result.Success -> result.data
            else -> ""
        }
    }

    private suspend fun getPhoneId(): String {
        return when (val result = userSettingRepository.getPhoneId()) {
            is Result.Success -> result.data
            else -> ""
        }
    }
}
