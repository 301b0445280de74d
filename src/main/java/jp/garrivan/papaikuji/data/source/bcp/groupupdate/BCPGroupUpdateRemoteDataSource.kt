/*
 * Api-backed BCPGroupUpdateDataSource: each postGroupUpdate builds a BCPGroupUpdateApi and posts
 * the token, Baby and groupId; an Exception becomes Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupupdate

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.groupupdate.BCPGroupUpdateApi

class BCPGroupUpdateRemoteDataSource : BCPGroupUpdateDataSource {

    override fun postGroupUpdate(accessToken: String, baby: Baby, groupId: Int): Result<Unit> = try {
        BCPGroupUpdateApi().post(accessToken, baby, groupId)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
