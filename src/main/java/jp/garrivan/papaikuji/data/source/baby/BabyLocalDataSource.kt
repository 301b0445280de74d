/*
 * Stores babies in a local database through BabyDao and keeps the current baby id and a flag in
 * DataPreferenceManager preferences, answering every call with a Result. The non-suspending
 * methods run on the caller's thread, and the database ones among them catch any exception, log it
 * and return Result.Error. The suspend methods switch to the injected dispatcher, which is
 * Dispatchers.IO unless another is passed, and do not catch, so DAO exceptions reach the caller.
 * The current baby id is written as a string and parsed back to Int when read.
 */
package jp.garrivan.papaikuji.data.source.baby

import android.content.Context
import android.util.Log
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.BabyDao
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The local implementation for BabyDB
 */
class BabyLocalDataSource(context: Context,
                          private val dispatcher: CoroutineDispatcher = Dispatchers.IO)
    : BabyDataSource {

    companion object {
        private const val LOG_TAG = "BabyLocalDataSource"
    }

    /**
     * Both helpers are built once from the constructor's context and shared by all methods.
     */
    private val dao = BabyDao(context)
    private val dataPreferenceManager = DataPreferenceManager.getInstance(context)


    override fun addBaby(baby: Baby): Result<Baby> {
        return try {
            // Persist the baby to the database
            baby.id = dao.addBaby(baby).toInt()
            // The same Baby object is returned, now carrying the id from the DAO narrowed with
            // toInt, so the caller's instance is changed as well.
            Result.Success(baby)
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    override fun updateBaby(baby: Baby): Result<Baby> {
        return try {
            dao.updateBaby(baby)
            Result.Success(baby)
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    override fun getBabyById(id: Int): Result<Baby> {
        try {
            val baby = dao.findBabyWithId(id.toString())
            return if (baby != null) {
                Result.Success(baby)
            } else {
                // A missing row gives Result.Error() with no exception, unlike the catch branch
                // below.
                Result.Error()
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            return Result.Error(e)
        }

    }

    override fun getAllBabies(): Result<List<Baby>> {
        try {
            val babies = dao.getAllBabies()
            return Result.Success(babies)
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            return Result.Error(e)
        }

    }

    override fun setExistsUnregisterBabyFlag(flag: Boolean): Result<Unit> {
        // This call is not wrapped in try, so a preference failure propagates; otherwise the
        // result is always Success.
        dataPreferenceManager.writeBooleanData("_show-dialog-call-api_", flag)
        return Result.Success(Unit)
    }

    override fun isExistsUnregisterBabyFlag(): Result<Boolean> {
        val flag = dataPreferenceManager.getDataBooleanFromHolder("_show-dialog-call-api_")
        return Result.Success(flag)
    }

    override fun setCurrentBabyId(babyId: Int) : Result<Unit>{
        dataPreferenceManager.writeStringData("_pref-item_baby-id_", "$babyId")
        return Result.Success(Unit)
    }

    override fun getCurrentBabyId(): Result<Int> {
        val babyId = dataPreferenceManager.getDataStringFromHolder("_pref-item_baby-id_")
        // A null or empty stored value becomes Result.Error(). A stored "12" becomes Success(12).
        return if (!babyId.isNullOrEmpty()) {
            Result.Success(babyId.toInt())
        } else {
            Result.Error()
        }
    }

    /**
     * A null row becomes an Error carrying an Exception with a message, rather than the bare
     * Result.Error() used by getBabyById.
     */
    override suspend fun getByGroupId(groupId: Int): Result<Baby> = withContext(dispatcher) {
        val updatedBaby = dao.findByGroupId(groupId)
        if (updatedBaby != null) {
            Result.Success(updatedBaby)
        } else {
            Result.Error(Exception("Failed to operate the database"))
        }
    }

    override suspend fun getNotUploaded(): Result<List<Baby>> = withContext(dispatcher) {
        val babies = dao.findNotUploaded()
        Result.Success(babies)
    }

    override suspend fun updateGroupId(id: Int, groupId: Int): Result<Int> = withContext(dispatcher) {
        val result = dao.updateGroupId(id, groupId)
        Result.Success(result)
    }

    override suspend fun resetGroupId(): Result<Int> = withContext(dispatcher) {
        val result = dao.resetGroupId()
        Result.Success(result)
    }

    override suspend fun countAll(): Result<Int> = withContext(dispatcher) {
        val result = dao.countAll()
        // The DAO count is narrowed with toInt before it is wrapped.
        Result.Success(result.toInt())
    }

    override suspend fun clear(): Result<Int> = withContext(dispatcher) {
        val result = dao.clear()
        Result.Success(result)
    }
}
