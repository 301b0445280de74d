/*
 * Api-backed BCPGroupUserDataSource: each postGroupUser constructs a BCPGroupUserApi and posts all
 * four arguments in the same order, returning its Result<BCPGroupUser>; an Exception becomes
 * Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupuser

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.bcp.BCPGroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.groupuser.BCPGroupUserApi

class BCPGroupUserRemoteDataSource : BCPGroupUserDataSource {

    override fun postGroupUser(accessToken: String, phoneId: String, baby: Baby, deviceName: String): Result<BCPGroupUser> = try {
        BCPGroupUserApi().post(accessToken, phoneId, baby, deviceName)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
