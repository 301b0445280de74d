/*
 * Joins a family with a caller-supplied family token and the stored access token, calling the join
 * repository only when both are non-empty.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.join.BCPJoinRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPJoinFamilyUseCase(private val bcpJoinRepository: BCPJoinRepository,
                           private val bcpParamRepository: BCPParamRepository) {

    suspend operator fun invoke(familyToken: String): Result<Unit> {
        val accessToken = getAccessToken()

        // An empty family token returns the same Error as a failed token load, with no repository
        // call.
        if (accessToken.isEmpty() || familyToken.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }
        return bcpJoinRepository.joinFamily(accessToken, familyToken)
    }

    private suspend fun getAccessToken(): String {
        return when (val accessTokenResult = bcpParamRepository.loadAccessToken()) {
            is Result.Success -> accessTokenResult.data
            else -> ""
        }
    }

}
