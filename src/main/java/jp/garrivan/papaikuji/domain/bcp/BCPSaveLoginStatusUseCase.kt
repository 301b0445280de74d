/*
 * Saves the BCP login flag through BCPParamRepository and returns no Result to the caller.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPSaveLoginStatusUseCase(
    private val bcpParamRepository: BCPParamRepository,
) {

    suspend operator fun invoke(loginStatus: Boolean) {
        bcpParamRepository.saveLoginStatus(loginStatus)
    }

}
