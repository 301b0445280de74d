/*
 * Saves the send-completed flag through BCPParamRepository; BCPLoadSendCompletedStatusUseCase
 * reads it back.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPSaveSendCompletedStatusUseCase(
    private val bcpParamRepository: BCPParamRepository,
) {

    suspend operator fun invoke(sendCompletedStatus: Boolean) {
        bcpParamRepository.saveSendCompletedStatus(sendCompletedStatus)
    }

}
