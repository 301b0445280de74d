/*
 * Builds a list that pairs each stored baby with two flags, which come from the login status and
 * from that baby's group user record. The login status is read once and shared by every entry. A
 * failed repository result counts as logged out, as no babies or as no group user. So invoke
 * always returns Success, with an empty list when no babies load.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class GetAllBabyAndSyncStatusUseCase(
    private val babyRepository: BabyRepository,
    private val bcpParamRepository: BCPParamRepository,
    private val userSettingRepository: UserSettingRepository
) {
    /**
     * isSync needs a group user whose status is 1 while logged out; isTransition needs only a
     * group user while logged out.
     */
    data class BabyAndSyncStatus(val baby: Baby, val isSync: Boolean, val isTransition: Boolean)

    suspend operator fun invoke(): Result<List<BabyAndSyncStatus>> {
        val list = ArrayList<BabyAndSyncStatus>()
        /**
         * Read once before the loop so that every entry uses the same login flag.
         */
        val isLogin = getLoginStatus()
        getAllBaby().forEach {
            list.add(createBabyAndSyncStatus(it, isLogin))
        }

        return Result.Success(list)
    }

    /**
     * Any non-Success result counts as logged out.
     */
    private suspend fun getLoginStatus(): Boolean =
        when (val result = bcpParamRepository.loadLoginStatus()) {
            is Result.Success -> result.data
            else -> false
        }

    private suspend fun getAllBaby(): List<Baby> =
        when (val result = babyRepository.getAllBabies()) {
            is Result.Success -> result.data
            else -> ArrayList()
        }

    private suspend fun createBabyAndSyncStatus(baby: Baby, isLogin: Boolean): BabyAndSyncStatus {
        val user: GroupUser? = getGroupUser(baby.id)
        // Example: logged out with a user of status 2 gives isSync false and isTransition true;
        // logged in gives both false whatever the user.
        return BabyAndSyncStatus(
            baby,
            user != null && !isLogin && user.status == 1,
            isTransition = !isLogin && user != null
        )
    }

    private suspend fun getGroupUser(babyId: Int): GroupUser? =
        when (val result = userSettingRepository.getGroupUser(babyId)) {
            is Result.Success -> result.data
            else -> null
        }
}
