/*
 * Moves the data source's clear onto a dispatcher and adds no caching of its own.
 */
package jp.garrivan.papaikuji.data.source.periodstatistical

import jp.garrivan.papaikuji.data.source.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * キャッシュは無し
 */
class PeriodStatisticalDefaultRepository(
    private val periodStatisticalDataSource: PeriodStatisticalDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PeriodStatisticalRepository {

    /**
     * withContext runs the clear on the dispatcher, which is IO unless the constructor is given
     * another one. A suspending caller on the main thread is then not blocked.
     */
    override suspend fun clear(): Result<Int> = withContext(dispatcher) {
        periodStatisticalDataSource.clear()
    }
}
