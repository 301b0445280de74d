/*
 * Clears the stored group users through GroupUserRepository and returns the Int result of clear()
 * unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository

class ClearGroupUserUseCase(private val groupUserRepository: GroupUserRepository) {
    suspend operator fun invoke(): Result<Int> {
        return groupUserRepository.clear()
    }
}
