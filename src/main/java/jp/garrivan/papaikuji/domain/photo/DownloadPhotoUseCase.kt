/*
 * Loads an action's stored photo on the IO dispatcher when the action has a file path but no
 * photo, then sets it on the action. The fetched image is wrapped as an uploaded Photo and saved
 * through the repository before it is returned.
 */
package jp.garrivan.papaikuji.domain.photo

import android.util.Log
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.utils.ImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadPhotoUseCase constructor(private val actionRepository: ActionRepository) {

    suspend operator fun invoke(action: Action): Result<Unit> {
        // Actions that already hold a photo are left alone, so nothing is fetched again.
        if (!action.filePath.isNullOrEmpty() && action.photo == null) {
            withContext(Dispatchers.IO) {
                action.photo = downloadPhoto(action)
            }
        }
        // Success is returned even when no image was loaded and the photo stays null.
        return Result.Success(Unit)
    }

    private suspend fun downloadPhoto(action: Action): Photo? {
        action.filePath?.let { filePath ->
            Log.d("DownloadPhotoUseCase", "Load photo:$filePath")
            val photoUrl = "https://storage.example/photos/$filePath"
            val image = ImageUtil.fromUrl(photoUrl)
            image?.let {
                val photo = Photo(image)
                photo.isUploaded = true
                actionRepository.savePhoto(photo, action)
                return photo
            }
        }
        return null
    }
}
