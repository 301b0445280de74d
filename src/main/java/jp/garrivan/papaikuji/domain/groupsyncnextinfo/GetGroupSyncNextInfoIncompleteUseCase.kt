/*
 * Gets the list of GroupSyncNextInfo entries that GroupSyncNextInfoRepository.getIncomplete
 * returns, wrapped in Result and passed on unchanged.
 */
package jp.garrivan.papaikuji.domain.groupsyncnextinfo

import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoRepository

class GetGroupSyncNextInfoIncompleteUseCase(private val groupSyncNextInfoRepository: GroupSyncNextInfoRepository) {
    suspend operator fun invoke(): Result<List<GroupSyncNextInfo>> {
        return groupSyncNextInfoRepository.getIncomplete()
    }
}
