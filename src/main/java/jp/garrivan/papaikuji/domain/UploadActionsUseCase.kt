/*
 * Uploads actions, then photos, through the action repository.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class UploadActionsUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(): Result<Unit> {
        val result = actionRepository.uploadActions()
        // This runs even when the action upload failed, and its outcome is ignored.
        actionRepository.uploadPhotos()
        return result
    }
}
