/*
 * Gets the photos that PhotoRepository.getNotUploaded returns, as a list in a Result passed on
 * unchanged.
 */
package jp.garrivan.papaikuji.domain.photo

import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.photo.PhotoRepository

class GetNotUploadedPhotoUseCase(private val photoRepository: PhotoRepository) {
    suspend operator fun invoke(): Result<List<Photo>> {
        return photoRepository.getNotUploaded()
    }
}
