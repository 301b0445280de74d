/*
 * Fetches the message to show at startup, based on usage counts and day counts, and logs whether a
 * message was clicked. Each outcome is returned as a Result.
 */
package jp.garrivan.papaikuji.data.source.remote

import android.content.Context
import jp.garrivan.papaikuji.data.model.Start
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.StartDataSource
import jp.garrivan.papaikuji.data.source.remote.api.APIClient

/**
 * 起動時メッセージをサーバーから取得する
 */
class RemoteStartDataSource(val context: Context) : StartDataSource {
    private val apiClient = APIClient(context)

    override fun getStart(startCount: Int, actionCount: Int, daysAfterBirth: Int, daysAfterLastMessage: Int): Result<Start> =
        try {
            // A null from the client becomes an Error with MESSAGE_API_RESPONSE_ERROR, and a
            // thrown Exception becomes an Error carrying it.
            apiClient.start(startCount, actionCount, daysAfterBirth, daysAfterLastMessage)
                ?.let { Result.Success(it) } ?: Result.Error(Exception(Result.Error.MESSAGE_API_RESPONSE_ERROR))
        } catch (e: Exception) {
            Result.Error(e)
        }

    override fun logMessage(messageId: Long, isClicked: Boolean): Result<Unit> = try {
        // Whatever the client returns is ignored. This gives Success unless sendMessageLog throws.
        apiClient.sendMessageLog(messageId, isClicked)
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
