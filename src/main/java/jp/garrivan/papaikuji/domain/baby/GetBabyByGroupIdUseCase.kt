/*
 * Looks up the baby tied to one group id by delegating to the repository; the Result may hold
 * null.
 */
package jp.garrivan.papaikuji.domain.baby

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class GetBabyByGroupIdUseCase(
    private val babyRepository: BabyRepository
) {
    suspend operator fun invoke(groupId: Int): Result<Baby?> {
        return babyRepository.getByGroupId(groupId)
    }
}
