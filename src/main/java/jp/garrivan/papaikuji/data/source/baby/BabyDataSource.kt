/*
 * Contract for stored baby records, including the current baby and their group ids; every
 * operation wraps its outcome in a Result, and only the counting, group-id and bulk operations are
 * suspend functions.
 */
package jp.garrivan.papaikuji.data.source.baby

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result

/**
 * Main entry point for accessing baby data.
 */
interface BabyDataSource {

    suspend fun countAll(): Result<Int>
    fun getBabyById(id: Int): Result<Baby>
    fun getCurrentBabyId(): Result<Int>
    fun setCurrentBabyId(babyId: Int) : Result<Unit>
    fun getAllBabies(): Result<List<Baby>>
    suspend fun getByGroupId(groupId: Int): Result<Baby>
    suspend fun getNotUploaded(): Result<List<Baby>>
    suspend fun updateGroupId(id: Int, groupId: Int): Result<Int>
    suspend fun resetGroupId(): Result<Int>
    suspend fun clear(): Result<Int>
    fun addBaby(baby: Baby): Result<Baby>
    fun updateBaby(baby: Baby): Result<Baby>
    fun setExistsUnregisterBabyFlag(flag: Boolean) : Result<Unit>
    /**
     * The Boolean is nullable, so an implementation may report the flag as unset.
     */
    fun isExistsUnregisterBabyFlag(): Result<Boolean?>
}
