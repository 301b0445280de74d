/*
 * Adds one GroupUser through GroupUserRepository.add and returns that call's Result<Long> as is,
 * with no checks of its own.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository

class AddGroupUserUseCase(private val groupUserRepository: GroupUserRepository) {
    suspend operator fun invoke(groupUser: GroupUser): Result<Long> {
        return groupUserRepository.add(groupUser)
    }
}
