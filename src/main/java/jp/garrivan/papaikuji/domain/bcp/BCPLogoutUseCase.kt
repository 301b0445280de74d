/*
 * Logs out by writing signed-out values to the stored BCP parameters, resetting the baby group ID,
 * then clearing the group sync, next-info and group user stores. Each suspend call finishes before
 * the next starts, so an exception stops all later steps.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncRepository
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoRepository
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository

class BCPLogoutUseCase(private val babyRepository: BabyRepository,
                       private val bcpParamRepository: BCPParamRepository,
                       private val groupSyncNextInfoRepository: GroupSyncNextInfoRepository,
                       private val groupSyncRepository: GroupSyncRepository,
                       private val groupUserRepository: GroupUserRepository
) {

    suspend operator fun invoke() {
        // An empty token makes BCPFetchGroupUseCase and BCPJoinFamilyUseCase return an Error
        // before they make any repository call.
        bcpParamRepository.saveAccessToken("")
        bcpParamRepository.saveLoginStatus(false)
        bcpParamRepository.saveSendCompletedStatus(false)
        bcpParamRepository.saveSyncedStatus(false)
        bcpParamRepository.saveFamilyId(0)

        babyRepository.resetGroupId()

        groupSyncNextInfoRepository.clear()
        groupSyncRepository.clear()
        groupUserRepository.clear()
    }

}
