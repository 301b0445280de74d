/*
 * Loads the saved send-completed flag from BCPParamRepository; BCPSaveSendCompletedStatusUseCase
 * writes the same flag.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPLoadSendCompletedStatusUseCase(private val bcpParamRepository: BCPParamRepository) {

    suspend operator fun invoke(): Result<Boolean> {
        return bcpParamRepository.loadSendCompletedStatus()
    }

}
