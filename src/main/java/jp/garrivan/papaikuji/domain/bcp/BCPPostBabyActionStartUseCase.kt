/*
 * Loads the stored access token and posts a group action start request with it, returning the
 * repository's Result, or an error without posting when no token is available.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionStart
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.groupactionstart.BCPGroupActionStartRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPPostBabyActionStartUseCase(
    private val bcpGroupActionStartRepository: BCPGroupActionStartRepository,
    private val bcpParamRepository: BCPParamRepository,
) {
    suspend operator fun invoke(): Result<BCPGroupActionStart> {
        val accessToken = getAccessToken()
        if (accessToken.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }

        return bcpGroupActionStartRepository.postGroupActionStart(
            accessToken,
        )
    }

    private suspend fun getAccessToken(): String {
        val accessToken = bcpParamRepository.loadAccessToken()
        if (accessToken is Result.Success) {
            return accessToken.data
        }
        // An empty string stands for a failed load, and invoke treats it, like a stored empty
        // token, as missing.
        return ""
    }
}
