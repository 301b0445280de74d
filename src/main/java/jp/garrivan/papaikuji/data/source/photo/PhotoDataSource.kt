/*
 * Declares storage operations for action photos: listing those not yet uploaded, and clearing all
 * of them.
 */
package jp.garrivan.papaikuji.data.source.photo

import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result

/**
 * アクションの写真の保存先。
 */
interface PhotoDataSource {

    fun getNotUploaded(): Result<List<Photo>>

    fun clear(): Result<Int>
}
