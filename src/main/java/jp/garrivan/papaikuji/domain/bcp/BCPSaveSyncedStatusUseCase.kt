/*
 * Saves the synced flag through BCPParamRepository and, unlike the load use cases, returns no
 * Result.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPSaveSyncedStatusUseCase(
    private val bcpParamRepository: BCPParamRepository,
) {

    suspend operator fun invoke(syncedStatus: Boolean) {
        bcpParamRepository.saveSyncedStatus(syncedStatus)
    }

}
