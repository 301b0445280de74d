package jp.garrivan.papaikuji.domain.photo

import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

/**
 * Uploads the photos not uploaded yet to the backup
 */
class UploadPhotoUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(): Result<Unit> {
        return actionRepository.uploadPhotos()
    }
}
