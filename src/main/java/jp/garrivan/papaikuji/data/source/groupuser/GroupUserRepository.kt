/*
 * Suspend-based contract over the shared-group user store, with the same seven operations as
 * GroupUserDataSource. Each returns a Result, and the lookups return a nullable user when nothing
 * matches.
 */
package jp.garrivan.papaikuji.data.source.groupuser

import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result

/**
 * 共有グループの利用者。
 */
interface GroupUserRepository {

    /**
     * The Long is the value the implementation reports for the stored user.
     */
    suspend fun add(groupUser: GroupUser): Result<Long>

    suspend fun getAll(): Result<List<GroupUser>>

    suspend fun getByGroupId(groupId: Int): Result<GroupUser?>

    suspend fun getByGroupUserId(groupUserId: Int): Result<GroupUser?>

    suspend fun getByChildId(childId: Int): Result<GroupUser?>

    suspend fun countAll(): Result<Int>

    suspend fun clear(): Result<Int>
}
