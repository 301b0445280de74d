/*
 * Stores the next partition key, row key and page number for one group user id through
 * GroupSyncNextInfoRepository; these match the fields of GroupActionSyncMessage.NextInfo.
 */
package jp.garrivan.papaikuji.domain.groupsyncnextinfo

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoRepository

class UpdateGroupSyncNextInfoUseCase(private val groupSyncNextInfoRepository: GroupSyncNextInfoRepository) {
    suspend operator fun invoke(groupUserId: Int, nextPartitionKey: String, nextRowKey: String, nextPageNum: Int): Result<Int> {
        return groupSyncNextInfoRepository.update(groupUserId, nextPartitionKey, nextRowKey, nextPageNum)
    }
}
