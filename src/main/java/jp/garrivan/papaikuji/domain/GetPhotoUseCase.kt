/*
 * Loads one photo by id through ActionRepository.getPhoto; the Photo in the returned Result is
 * nullable.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class GetPhotoUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(photoId: Int): Result<Photo?> {
        return actionRepository.getPhoto(photoId)
    }
}
