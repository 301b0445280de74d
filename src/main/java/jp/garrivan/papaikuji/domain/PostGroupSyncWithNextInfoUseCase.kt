/*
 * Posts a group sync request that resumes from a stored position, first looking up the group user
 * to supply its id and auth token. getGroupUser turns any non-success repository result into null,
 * so an unknown user ends the call with an error Result before anything is posted.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncRepository
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupActionSyncMessage
import jp.garrivan.papaikuji.utils.DeviceUtil

class PostGroupSyncWithNextInfoUseCase(
    private val groupSyncRepository: GroupSyncRepository,
    private val groupUserRepository: GroupUserRepository,
) {

    suspend operator fun invoke(
        groupSyncNextInfo: GroupSyncNextInfo,
        isReadPrimary: Boolean,
    ): Result<GroupActionSyncMessage> {
        val groupUser = getGroupUser(groupSyncNextInfo.groupUserId)
            ?: return Result.Error(Exception("Failed to get parameters"))

        // Positional arguments: null third, then the resume partition key, row key and page number
        // from groupSyncNextInfo, two fixed true flags, the caller's primary-read choice, the
        // device OS string and a fixed version string.
        return groupSyncRepository.postGroupSync(
            groupUser.groupUserId,
            groupUser.authToken,
            null,
            groupSyncNextInfo.nextPartitionKey,
            groupSyncNextInfo.nextRowKey,
            groupSyncNextInfo.nextPageNum,
            true,
            true,
            isReadPrimary,
            DeviceUtil.getOSNameWithVersion(),
            "4.6.14"
        )
    }

    private suspend fun getGroupUser(groupUserId: Int): GroupUser? =
        when (val result = groupUserRepository.getByGroupUserId(groupUserId)) {
            is Result.Success -> result.data
            else -> null
        }
}
