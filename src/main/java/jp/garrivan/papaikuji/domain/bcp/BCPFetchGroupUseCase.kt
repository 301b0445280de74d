/*
 * Fetches the user's group by loading the stored access token and the phone ID from user settings,
 * then passing both to the group repository. The two lookups run in turn, and fetchGroup is called
 * only when both are present.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.bcp.group.BCPGroupRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPFetchGroupUseCase(private val bcpGroupRepository: BCPGroupRepository,
                           private val bcpParamRepository: BCPParamRepository,
                           private val userSettingRepository: UserSettingRepository
) {

    suspend operator fun invoke(): Result<BCPGroup> {
        val accessToken = getAccessToken()
        val phoneId = getPhoneId()

        // The helpers turn a failed load into an empty string, so this check catches both a load
        // error and a stored empty value, and returns an Error without calling fetchGroup.
        if (accessToken.isEmpty() || phoneId.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }
        return bcpGroupRepository.fetchGroup(accessToken, phoneId)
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
