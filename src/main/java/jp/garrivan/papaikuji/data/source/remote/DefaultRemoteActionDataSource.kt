/*
 * Sends action logs and photos to the server through APIClient and converts each call's outcome
 * into a Result. Every method passes its call through toResult. A false return becomes an Error
 * with MESSAGE_API_RESPONSE_ERROR, and a thrown Exception becomes an Error carrying that
 * exception.
 */
package jp.garrivan.papaikuji.data.source.remote

import android.content.Context
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.RemoteActionDataSource
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.APIClient
import jp.garrivan.papaikuji.utils.ImageUtil

/**
 * アクションログと写真をサーバーへ送る
 */
class DefaultRemoteActionDataSource(val context: Context) : RemoteActionDataSource {
    private val apiClient = APIClient(context)

    override fun registerActions(actions: List<Action>): Result<Unit> =
        toResult { apiClient.registerActions(actions) }

    override fun deleteActions(ids: List<Int>): Result<Unit> =
        toResult { apiClient.deleteActions(ids.map { it.toString() }) }

    override fun deleteAction(action: Action): Result<Unit> =
        toResult { apiClient.deleteAction(action) }

    override fun uploadPhoto(photo: Photo, action: Action): Result<Unit> = toResult {
        // The photo's large image is encoded to bytes using the action's file extension, then sent
        // under the photo id and the action's file path.
        apiClient.uploadPhoto(photo.id, action.filePath, ImageUtil.toBytes(photo.largeImage, action.fileExt))
    }

    private fun toResult(call: () -> Boolean): Result<Unit> = try {
        // For example, a call that returns false gives an Error with the API response message
        // instead of Success.
        if (call()) Result.Success(Unit) else Result.Error(Exception(Result.Error.MESSAGE_API_RESPONSE_ERROR))
    } catch (e: Exception) {
        Result.Error(e)
    }
}
