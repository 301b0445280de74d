/*
 * Finds the group user for a group id through GroupUserRepository; the GroupUser in the Result may
 * be null.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository

class GetGroupUserByGroupIdUseCase(private val groupUserRepository: GroupUserRepository) {
    suspend operator fun invoke(groupId: Int): Result<GroupUser?> {
        return groupUserRepository.getByGroupId(groupId)
    }
}
