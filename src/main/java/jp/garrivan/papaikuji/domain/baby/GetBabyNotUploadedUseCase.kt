/*
 * Fetches babies not yet uploaded by delegating to the repository and returning its Result list
 * unchanged.
 */
package jp.garrivan.papaikuji.domain.baby

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class GetBabyNotUploadedUseCase(
    private val babyRepository: BabyRepository
) {
    suspend operator fun invoke(): Result<List<Baby>> {
        return babyRepository.getNotUploaded()
    }
}
