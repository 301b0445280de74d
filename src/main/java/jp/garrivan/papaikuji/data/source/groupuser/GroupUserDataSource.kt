/*
 * Synchronous storage contract for shared-group users. Callers add one, fetch all, look one up by
 * group id, group user id or child id, count them, or clear them. Each lookup's Result may carry
 * null when nothing matches.
 */
package jp.garrivan.papaikuji.data.source.groupuser

import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result

/**
 * 共有グループの利用者の保存先。
 */
interface GroupUserDataSource {

    fun add(groupUser: GroupUser): Result<Long>

    fun getAll(): Result<List<GroupUser>>

    fun getByGroupId(groupId: Int): Result<GroupUser?>

    fun getByGroupUserId(groupUserId: Int): Result<GroupUser?>

    fun getByChildId(childId: Int): Result<GroupUser?>

    fun countAll(): Result<Int>

    fun clear(): Result<Int>
}
