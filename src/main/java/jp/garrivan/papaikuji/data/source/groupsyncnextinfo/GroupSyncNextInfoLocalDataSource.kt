/*
 * Adapts GroupSyncNextInfoDao to the GroupSyncNextInfoDataSource contract. Each method makes
 * exactly one DAO call on the calling thread and wraps the value in Result.Success. Any Exception
 * from that call is logged under LOG_TAG with its stack trace and turned into Result.Error, so
 * callers branch on the Result instead of catching.
 */
package jp.garrivan.papaikuji.data.source.groupsyncnextinfo

import android.content.Context
import android.util.Log

import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.GroupSyncNextInfoDao

/**
 * 共有グループ受信の続きの位置を端末のDBに持つ。
 */
class GroupSyncNextInfoLocalDataSource(context: Context) : GroupSyncNextInfoDataSource {

    companion object {
        /**
         * Tag for the error lines written by every catch block below.
         */
        private const val LOG_TAG = "GroupSyncNextInfoLocalDataSource"
    }

    /**
     * One DAO per data source, built from the context given to the constructor; all five methods
     * go through it.
     */
    private val dao = GroupSyncNextInfoDao(context)

    /**
     * The Int the DAO's insert returns is passed back unchanged inside Result.Success.
     */
    override fun add(groupUserId: Int): Result<Int> {
        return try {
            Result.Success(dao.insert(groupUserId))
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * A query that finds nothing is still a success, carrying whatever list the DAO returns; only
     * a thrown exception becomes Result.Error.
     */
    override fun getIncomplete(): Result<List<GroupSyncNextInfo>> {
        return try {
            Result.Success(dao.findIncomplete())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * All three position values are written together for the one group user id. A write that
     * throws surfaces as Result.Error rather than propagating.
     */
    override fun update(groupUserId: Int, nextPartitionKey: String, nextRowKey: String, nextPageNum: Int): Result<Int> {
        return try {
            Result.Success(dao.update(groupUserId, nextPartitionKey, nextRowKey, nextPageNum))
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * The count or value from the DAO is wrapped as is; no check here turns a result of 0 into an
     * error.
     */
    override fun complete(groupUserId: Int): Result<Int> {
        return try {
            Result.Success(dao.complete(groupUserId))
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * Removes stored positions for every group user, not just one, and wraps whatever the DAO's
     * clear returns.
     */
    override fun clear(): Result<Int> {
        return try {
            Result.Success(dao.clear())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }
}
