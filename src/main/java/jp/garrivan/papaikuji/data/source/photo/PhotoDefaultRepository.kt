/*
 * Moves each photo data source call onto a dispatcher and adds no caching.
 */
package jp.garrivan.papaikuji.data.source.photo

import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * キャッシュは無し
 */
class PhotoDefaultRepository(
    private val photoDataSource: PhotoDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PhotoRepository {

    /**
     * Runs on the given dispatcher, IO by default, so the database read stays off the caller's
     * thread.
     */
    override suspend fun getNotUploaded(): Result<List<Photo>> = withContext(dispatcher) {
        photoDataSource.getNotUploaded()
    }

    override suspend fun clear(): Result<Int> = withContext(dispatcher) {
        photoDataSource.clear()
    }
}
