/*
 * Adapts GroupUserDao to the GroupUserDataSource contract. Each method makes one DAO call on the
 * calling thread and wraps its value in Result.Success. Any Exception is logged under LOG_TAG with
 * its stack trace and returned as Result.Error, so no DAO exception propagates to callers.
 */
package jp.garrivan.papaikuji.data.source.groupuser

import android.content.Context
import android.util.Log

import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao

/**
 * 共有グループの利用者を端末のDBに持つ。
 */
class GroupUserLocalDataSource(context: Context) : GroupUserDataSource {

    companion object {
        private const val LOG_TAG = "GroupUserLocalDataSource"
    }

    /**
     * Built once from the constructor's context and shared by every method below.
     */
    private val dao = GroupUserDao(context)

    /**
     * dao.add writes the new row id back onto groupUser and returns it. When the insert fails
     * without throwing, it returns -1, and that -1 still arrives wrapped in Result.Success.
     */
    override fun add(groupUser: GroupUser): Result<Long> {
        return try {
            Result.Success(dao.add(groupUser))
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * The DAO orders users by ascending id; an empty table gives Success with an empty list.
     */
    override fun getAll(): Result<List<GroupUser>> {
        return try {
            Result.Success(dao.findAll())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * A missing row is Result.Success(null). When several rows share the group id, the DAO picks
     * the one with the highest id.
     */
    override fun getByGroupId(groupId: Int): Result<GroupUser?> {
        return try {
            Result.Success(dao.findByGroupId(groupId))
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * Same null and newest-row rules as getByGroupId, matched on the group user id column instead.
     */
    override fun getByGroupUserId(groupUserId: Int): Result<GroupUser?> {
        return try {
            Result.Success(dao.findByGroupUserId(groupUserId))
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * Same null and newest-row rules, matched on the child id column.
     */
    override fun getByChildId(childId: Int): Result<GroupUser?> {
        return try {
            Result.Success(dao.findByChildId(childId))
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    override fun countAll(): Result<Int> {
        return try {
            // The DAO counts as Long, and toInt narrows the count to the Int the contract uses.
            Result.Success(dao.countAll().toInt())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    override fun clear(): Result<Int> {
        return try {
            // The DAO deletes every group user row and reports how many were removed.
            Result.Success(dao.clear())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }
}
