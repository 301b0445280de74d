/*
 * Removes the family through the family-remove repository using the stored access token. When no
 * token can be loaded, it returns an error instead of calling the repository.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.familyremove.BCPFamilyRemoveRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPRemoveFamilyUseCase(
    private val bcpFamilyRemoveRepository: BCPFamilyRemoveRepository,
    private val bcpParamRepository: BCPParamRepository,
) {

    suspend operator fun invoke(): Result<Unit> {
        val userAccessToken = getAccessToken()
        if (userAccessToken.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }

        return bcpFamilyRemoveRepository.removeFamily(userAccessToken)
    }

    private suspend fun getAccessToken(): String {
        // Any result other than Success maps to an empty string, which invoke then rejects.
        return when (val result = bcpParamRepository.loadAccessToken()) {
            is Result.Success -> result.data
            else -> ""
        }
    }

}
