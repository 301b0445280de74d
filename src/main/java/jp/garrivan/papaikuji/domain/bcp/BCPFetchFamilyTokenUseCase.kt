/*
 * Gets a family token by loading the stored access token and passing it to the generate repository
 * only when it is non-empty.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.generate.BCPGenerateRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPFetchFamilyTokenUseCase(
    private val bcpGenerateRepository: BCPGenerateRepository,
    private val bcpParamRepository: BCPParamRepository
) {
    suspend operator fun invoke(): Result<String> {
        val accessToken = getAccessToken()
        // A failed load and an empty stored token both end here as an error, and fetchFamilyToken
        // is not called.
        if (accessToken.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }

        return bcpGenerateRepository.fetchFamilyToken(accessToken)

    }

    /**
     * Any result other than Success becomes an empty string, which the check above treats as
     * failure.
     */
    private suspend fun getAccessToken() =
        when (val param = bcpParamRepository.loadAccessToken()) {
            is Result.Success -> {
                param.data
            }
            else -> {
                ""
            }
        }
}
