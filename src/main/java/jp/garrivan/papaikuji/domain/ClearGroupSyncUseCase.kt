/*
 * Clears group sync data through GroupSyncRepository and returns the Int result of clear()
 * unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncRepository

class ClearGroupSyncUseCase(private val groupSyncRepository: GroupSyncRepository) {
    suspend operator fun invoke(): Result<Int> {
        return groupSyncRepository.clear()
    }
}
