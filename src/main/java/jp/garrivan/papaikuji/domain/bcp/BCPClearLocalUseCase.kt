/*
 * Wipes local data by clearing eight repositories, then writes default values through the
 * parameter repository. The calls run one after another inside one suspend call, and no result is
 * checked. If any call throws, the calls after it do not run.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncRepository
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoRepository
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository
import jp.garrivan.papaikuji.data.source.periodstatistical.PeriodStatisticalRepository
import jp.garrivan.papaikuji.data.source.photo.PhotoRepository
import jp.garrivan.papaikuji.data.source.remind.RemindRepository

class BCPClearLocalUseCase(
    private val actionRepository: ActionRepository,
    private val babyRepository: BabyRepository,
    private val bcpParamRepository: BCPParamRepository,
    private val groupSyncNextInfoRepository: GroupSyncNextInfoRepository,
    private val groupSyncRepository: GroupSyncRepository,
    private val groupUserRepository: GroupUserRepository,
    private val photoRepository: PhotoRepository,
    private val remindRepository: RemindRepository,
    private val periodStatisticalRepository: PeriodStatisticalRepository
) {
    suspend operator fun invoke() {

        // All clears run before the parameter writes, so the flags are reset only after every
        // store is emptied.
        actionRepository.clear()
        babyRepository.clear()
        groupSyncNextInfoRepository.clear()
        groupSyncRepository.clear()
        groupUserRepository.clear()
        photoRepository.clear()
        remindRepository.clear()
        periodStatisticalRepository.clear()

        // The login, synced and send-completed flags go back to false and the family id to 0.
        bcpParamRepository.saveLoginStatus(false)
        bcpParamRepository.saveSyncedStatus(false)
        bcpParamRepository.saveSendCompletedStatus(false)
        bcpParamRepository.saveFamilyId(0)
    }
}
