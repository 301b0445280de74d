/*
 * Clears the stored group sync next-info entries through GroupSyncNextInfoRepository and returns
 * the Int result of clear().
 */
package jp.garrivan.papaikuji.domain.groupsyncnextinfo

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoRepository

class ClearGroupSyncNextInfoUseCase(private val groupSyncNextInfoRepository: GroupSyncNextInfoRepository) {
    suspend operator fun invoke(): Result<Int> {
        return groupSyncNextInfoRepository.clear()
    }
}
