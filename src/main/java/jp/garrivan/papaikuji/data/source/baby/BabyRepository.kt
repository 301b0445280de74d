/*
 * Declares the suspend operations on babies that callers use, each returning a Result. addBaby and
 * updateBaby take isOnlyLocal, which defaults to false so callers may omit it. getCurrentBaby
 * returns a whole Baby, while setCurrentBabyId takes only its id.
 */
package jp.garrivan.papaikuji.data.source.baby

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result

interface BabyRepository {
    suspend fun addBaby(baby: Baby, isOnlyLocal: Boolean = false): Result<Baby>

    suspend fun updateBaby(baby: Baby, isOnlyLocal: Boolean = false): Result<Baby>

    suspend fun getCurrentBaby(): Result<Baby>

    suspend fun getBabyById(id: Int): Result<Baby>

    suspend fun getAllBabies(): Result<List<Baby>>

    suspend fun setCurrentBabyId(babyId: Int): Result<Unit>

    suspend fun getByGroupId(groupId: Int): Result<Baby>

    suspend fun getNotUploaded(): Result<List<Baby>>

    suspend fun updateGroupId(id: Int, groupId: Int): Result<Int>

    suspend fun resetGroupId(): Result<Int>

    suspend fun countAll(): Result<Int>

    suspend fun clear(): Result<Int>
}
