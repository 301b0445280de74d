/*
 * Sets the group id of the baby with the given id through the repository, returning its Int Result
 * unchanged.
 */
package jp.garrivan.papaikuji.domain.baby

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class UpdateBabyGroupIdUseCase(
    private val babyRepository: BabyRepository
) {
    suspend operator fun invoke(id: Int, groupId: Int): Result<Int> {
        return babyRepository.updateGroupId(id, groupId)
    }
}
