/*
 * Saves the BCP access token through BCPParamRepository; unlike the load side, it returns no
 * Result.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPSaveAccessTokenUseCase(
    private val bcpParamRepository: BCPParamRepository,
) {

    suspend operator fun invoke(accessToken: String) {
        bcpParamRepository.saveAccessToken(accessToken)
    }

}
