/*
 * Deletes one photo by id through ActionRepository.deletePhoto and returns that call's result
 * unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class DeletePhotoUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(photoId: Int): Result<Unit> {
        return actionRepository.deletePhoto(photoId)
    }
}
