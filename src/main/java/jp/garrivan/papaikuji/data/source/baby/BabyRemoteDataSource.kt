/*
 * Sends babies to the server through APIClient and turns the response into a Result. A successful
 * response returns the input baby unchanged. A response whose isResultSuccess is false returns
 * Result.Error() with no exception. A thrown exception is wrapped in Result.Error(e) without
 * logging. updateBaby delegates to addBaby, so an update goes through the same registration call.
 */
package jp.garrivan.papaikuji.data.source.baby

import android.content.Context
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.APIClient

class BabyRemoteDataSource (val context: Context) : BabyDataSource {
    /**
     * Built once per data source from the stored context and reused for each request.
     */
    val apiClient = APIClient(context)

    override fun addBaby(baby: Baby): Result<Baby> {
        try {
            val res = apiClient.registerBaby(baby)
            // Only the success flag is read; no field of the baby is filled from the response.
            if (res.isResultSuccess) {
                return Result.Success(baby)
            } else {
                return Result.Error()
            }
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }

    override fun updateBaby(baby: Baby): Result<Baby> = addBaby(baby)

    override fun getBabyById(id: Int): Result<Baby> {
        throw NotImplementedError()
    }

    override fun getAllBabies(): Result<List<Baby>> {
        throw NotImplementedError()
    }

    override fun setExistsUnregisterBabyFlag(flag: Boolean): Result<Unit> {
        throw NotImplementedError()
    }

    override fun isExistsUnregisterBabyFlag(): Result<Boolean> {
        throw NotImplementedError()
    }

    override fun setCurrentBabyId(babyId: Int): Result<Unit> {
        throw NotImplementedError()
    }

    override fun getCurrentBabyId(): Result<Int> {
        throw NotImplementedError()
    }

    override suspend fun getByGroupId(groupId: Int): Result<Baby> {
        throw NotImplementedError()
    }

    override suspend fun getNotUploaded(): Result<List<Baby>> {
        throw NotImplementedError()
    }

    override suspend fun updateGroupId(id: Int, groupId: Int): Result<Int> {
        throw NotImplementedError()
    }

    override suspend fun resetGroupId(): Result<Int> {
        throw NotImplementedError()
    }

    override suspend fun countAll(): Result<Int> {
        throw NotImplementedError()
    }

    override suspend fun clear(): Result<Int> {
        throw NotImplementedError()
    }
}
