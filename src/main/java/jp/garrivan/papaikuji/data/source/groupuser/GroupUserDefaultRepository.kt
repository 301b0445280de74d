/*
 * Coroutine-facing repository that forwards each call, with its arguments unchanged, to a
 * GroupUserDataSource. Each call runs inside withContext on the injected dispatcher, so blocking
 * storage work moves off the caller's thread. The data source's Result comes back unchanged, so
 * Result.Error and a Success holding null both reach the caller as produced.
 */
package jp.garrivan.papaikuji.data.source.groupuser

import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * キャッシュは無し
 */
class GroupUserDefaultRepository(
    private val groupUserDataSource: GroupUserDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : GroupUserRepository {

    /**
     * Passes back whatever Long the data source reports for the added user, without checking it.
     */
    override suspend fun add(groupUser: GroupUser): Result<Long> = withContext(dispatcher) {
        groupUserDataSource.add(groupUser)
    }

    override suspend fun getAll(): Result<List<GroupUser>> = withContext(dispatcher) {
        groupUserDataSource.getAll()
    }

    /**
     * The lookups can yield Result.Success(null) when no user matches, which callers must tell
     * apart from Result.Error.
     */
    override suspend fun getByGroupId(groupId: Int): Result<GroupUser?> = withContext(dispatcher) {
        groupUserDataSource.getByGroupId(groupId)
    }

    override suspend fun getByGroupUserId(groupUserId: Int): Result<GroupUser?> = withContext(dispatcher) {
        groupUserDataSource.getByGroupUserId(groupUserId)
    }

    override suspend fun getByChildId(childId: Int): Result<GroupUser?> = withContext(dispatcher) {
        groupUserDataSource.getByChildId(childId)
    }

    /**
     * Runs the count on dispatcher like the other calls; the Int comes straight from the data
     * source.
     */
    override suspend fun countAll(): Result<Int> = withContext(dispatcher) {
        groupUserDataSource.countAll()
    }

    /**
     * Dispatchers.IO is the default dispatcher, and passing another to the constructor changes
     * where all seven calls run.
     */
    override suspend fun clear(): Result<Int> = withContext(dispatcher) {
        groupUserDataSource.clear()
    }
}
