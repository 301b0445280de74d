/*
 * Moves the reminder data source's clear onto a dispatcher and adds no caching.
 */
package jp.garrivan.papaikuji.data.source.remind

import jp.garrivan.papaikuji.data.source.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * キャッシュは無し
 */
class RemindDefaultRepository(
    private val remindDataSource: RemindDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RemindRepository {

    /**
     * withContext switches to the dispatcher, IO unless another is given, for the length of the
     * clear.
     */
    override suspend fun clear(): Result<Int> = withContext(dispatcher) {
        remindDataSource.clear()
    }
}
