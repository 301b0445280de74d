/*
 * Loads the stored BCP access token string from BCPParamRepository and returns its Result
 * unchanged.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPLoadAccessTokenUseCase(private val bcpParamRepository: BCPParamRepository) {

    suspend operator fun invoke(): Result<String> {
        return bcpParamRepository.loadAccessToken()
    }

}
