/*
 * Loads the saved BCP login flag from BCPParamRepository; BCPSaveLoginStatusUseCase writes the
 * same flag.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPLoadLoginStatusUseCase(private val bcpParamRepository: BCPParamRepository) {

    suspend operator fun invoke(): Result<Boolean> {
        return bcpParamRepository.loadLoginStatus()
    }

}
