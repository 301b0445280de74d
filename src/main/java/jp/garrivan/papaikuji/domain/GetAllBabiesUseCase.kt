/*
 * Returns the repository's list of all babies, or its error, with no filtering or reordering.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class GetAllBabiesUseCase(
        private val babyRepository: BabyRepository
) {
    suspend operator fun invoke(): Result<List<Baby>> {
        return babyRepository.getAllBabies()
    }
}
