/*
 * Finds a group user by its group user id through GroupUserRepository; the GroupUser in the
 * returned Result is nullable.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository

class GetGroupUserByGroupUserIdUseCase(private val groupUserRepository: GroupUserRepository) {
    suspend operator fun invoke(groupUserId: Int): Result<GroupUser?> {
        return groupUserRepository.getByGroupUserId(groupUserId)
    }
}
