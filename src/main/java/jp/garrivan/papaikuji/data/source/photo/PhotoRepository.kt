/*
 * Declares suspending access to action photos for the layers above.
 */
package jp.garrivan.papaikuji.data.source.photo

import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result

/**
 * アクションの写真。
 */
interface PhotoRepository {

    suspend fun getNotUploaded(): Result<List<Photo>>

    suspend fun clear(): Result<Int>
}
