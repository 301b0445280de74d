/*
 * Loads one action for editing and prepares it in place. An unfinished sleep or wake-up gets a
 * finish time of now. A photo that filePath names but that is not yet loaded is fetched on the IO
 * dispatcher, then stored through the repository. The same action object that the repository
 * returned is changed and handed back.
 */
package jp.garrivan.papaikuji.domain

import android.text.TextUtils
import android.util.Log

import java.util.Date

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.Result.Error
import jp.garrivan.papaikuji.data.source.Result.Success
import jp.garrivan.papaikuji.utils.ImageUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetActionToEditUseCase(
    private val actionRepository: ActionRepository
) {
    suspend operator fun invoke(id: Int): Result<Action> {
        val result = actionRepository.getAction(id)
        val action = if (result is Success) result.data else null

        return if (result is Success && action != null) {
            // Only SLEEP and WAKE_UP are changed, and only when timeFinishAction is null, so an
            // existing finish time is kept.
            when (action.actionType) {
                ActionType.SLEEP -> {
                    if (action.timeFinishAction == null) {
                        action.timeFinishAction = Date()
                    }
                }
                ActionType.WAKE_UP -> {
                    if (action.timeFinishAction == null) {
                        action.timeFinishAction = Date()
                    }
                }
                else -> { // Do nothing
                }
            }

            // If the action has filePath but not downloaded yet, download it
            if (!TextUtils.isEmpty(action.filePath) && action.photo == null) {
                // The fetch runs on the IO dispatcher. If it yields nothing, photo stays null and
                // the action is still returned as Success.
                withContext(Dispatchers.IO) {
                    action.photo = downloadPhoto(action)
                }
            }

            Success(action)
        } else {
            Error((result as Error).exception)
        }
    }

    /**
     * Returns null when filePath is null or no bitmap comes back. Otherwise it marks the photo as
     * uploaded, saves it against the action and returns it.
     */
    private suspend fun downloadPhoto(action: Action): Photo? {
        val filePath = action.filePath

        if (filePath == null) {
            return null
        }

        Log.d(TAG, "Load photo:$filePath")

        val bitmap = ImageUtil.fromUrl("https://blobstore.example/photos/" + filePath)

        return if (bitmap != null) {
            val photo = Photo(bitmap)
            photo.isUploaded = true
            actionRepository.savePhoto(photo, action)

            photo
        } else {
            null
        }
    }

    companion object {
        val TAG = "GetActionToEditUseCase"
    }
}
