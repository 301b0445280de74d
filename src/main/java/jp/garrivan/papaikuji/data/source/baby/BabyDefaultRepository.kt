/*
 * Keeps baby records in a local store and optionally mirrors additions and updates to a remote
 * store, running every call on one coroutine dispatcher. Reads, counts, group-id changes and
 * clearing all go to the local source only. When a write is also meant for the remote, a local
 * "unregistered baby" flag is raised first and lowered only if the remote call succeeds. A failed
 * transfer therefore leaves the flag set, so pending uploads stay marked. The caller always gets
 * the local result, whatever the remote outcome.
 */
package jp.garrivan.papaikuji.data.source.baby

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.Result.Error
import jp.garrivan.papaikuji.data.source.Result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BabyDefaultRepository(
    private val babyRemoteDataSource: BabyDataSource,
    private val babyLocalDataSource: BabyDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    BabyRepository {

    /**
     * If the local insert fails, nothing else runs: the current id, the flag and the remote are
     * all left untouched.
     */
    override suspend fun addBaby(baby: Baby, isOnlyLocal: Boolean): Result<Baby> {
        return withContext(dispatcher) {
            // ローカルに登録
            val localres = babyLocalDataSource.addBaby(baby)
            if (localres is Success) {
                // The newly stored baby becomes the current one even when isOnlyLocal is true. It
                // uses the id from the local result.
                babyLocalDataSource.setCurrentBabyId(localres.data.id)
                if (!isOnlyLocal) {
                    // 未登録フラグを立てる
                    babyLocalDataSource.setExistsUnregisterBabyFlag(true)
                    // サーバーに転送を試みる
                    val dbres = babyRemoteDataSource.addBaby(baby)
                    // If the remote result is not Success, the flag stays true.
                    if (dbres is Success) {
                        // 転送が成功したらフラグを落とす
                        babyLocalDataSource.setExistsUnregisterBabyFlag(false)
                    }
                }
            }
            // The caller sees the local outcome; a remote failure shows only through the flag.
            return@withContext localres
        }
    }

    override suspend fun getBabyById(id: Int): Result<Baby> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.getBabyById(id)
        }
    }

    override suspend fun getAllBabies(): Result<List<Baby>> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.getAllBabies()
        }
    }

    /**
     * Same flag rules as addBaby. The remote side is sent the record returned by the local update,
     * through the remote addBaby.
     */
    override suspend fun updateBaby(baby: Baby, isOnlyLocal: Boolean): Result<Baby> {
        return withContext(dispatcher) {
            val res = babyLocalDataSource.updateBaby(baby)
            if (res is Success) {
                if (!isOnlyLocal) {
                    babyLocalDataSource.setExistsUnregisterBabyFlag(true)
                    // サーバーに転送を試みる
                    val dbres = babyRemoteDataSource.addBaby(res.data)
                    if (dbres is Success) {
                        // 転送が成功したらフラグを落とす
                        babyLocalDataSource.setExistsUnregisterBabyFlag(false)
                    }
                }
            }
            return@withContext res
        }
    }

    override suspend fun setCurrentBabyId(babyId: Int): Result<Unit> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.setCurrentBabyId(babyId)
        }
    }

    override suspend fun getCurrentBaby(): Result<Baby> {
        return withContext(dispatcher) {
            // A two-step lookup: first the stored current id, which is turned into an Int with
            // toInt(), then the baby with that id.
            return@withContext when (val currentBabyId = babyLocalDataSource.getCurrentBabyId()) {
                is Success -> { // 現在選択されている子供がいる
                    babyLocalDataSource.getBabyById(currentBabyId.data.toInt())
                }
                else -> { // 現在選択されている子供がいない
                    // Any non-Success id lookup, whether missing or failed, becomes a bare
                    // Error(). The original error's details are dropped.
                    Error()
                }
            }
        }
    }

    override suspend fun getByGroupId(groupId: Int): Result<Baby> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.getByGroupId(groupId)
        }
    }

    /**
     * Like the methods around it, this only wraps the local source in the dispatcher and never
     * reaches the remote.
     */
    override suspend fun getNotUploaded(): Result<List<Baby>> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.getNotUploaded()
        }
    }

    override suspend fun updateGroupId(id: Int, groupId: Int): Result<Int> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.updateGroupId(id, groupId)
        }
    }

    override suspend fun resetGroupId(): Result<Int> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.resetGroupId()
        }
    }

    override suspend fun countAll(): Result<Int> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.countAll()
        }
    }

    /**
     * Clears only the local records; the remote store is not touched.
     */
    override suspend fun clear(): Result<Int> {
        return withContext(dispatcher) {
            return@withContext babyLocalDataSource.clear()
        }
    }
}
