/*
 * Gets the list of group users from GroupUserRepository.getAll and returns that Result unchanged,
 * with no filtering.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository

class GetAllGroupUsersUseCase(private val groupUserRepository: GroupUserRepository) {
    suspend operator fun invoke(): Result<List<GroupUser>> {
        return groupUserRepository.getAll()
    }
}
