/*
 * Reads and clears action photos through PhotoDao and wraps each outcome in a Result.
 */
package jp.garrivan.papaikuji.data.source.photo

import android.content.Context
import android.util.Log

import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.PhotoDao

/**
 * アクションの写真を端末のDBに持つ。
 */
class PhotoLocalDataSource(context: Context) : PhotoDataSource {

    companion object {
        private const val LOG_TAG = "PhotoLocalDataSource"
    }

    private val dao = PhotoDao(context)

    override fun getNotUploaded(): Result<List<Photo>> {
        return try {
            // The DAO's list goes out unchanged inside Success. Any Exception is logged under
            // LOG_TAG and returned as Error.
            Result.Success(dao.getNotUploadedPhotos())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    override fun clear(): Result<Int> {
        return try {
            // Same pattern as getNotUploaded: success carries the DAO's returned count, and a
            // failure is logged and wrapped.
            Result.Success(dao.clear())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }
}
