/*
 * Adds a sync next-info entry for one group user id through GroupSyncNextInfoRepository and
 * returns its Int result.
 */
package jp.garrivan.papaikuji.domain.groupsyncnextinfo

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoRepository

class AddGroupSyncNextInfoUseCase(private val groupSyncNextInfoRepository: GroupSyncNextInfoRepository) {
    suspend operator fun invoke(groupUserId: Int): Result<Int> {
        return groupSyncNextInfoRepository.add(groupUserId)
    }
}
