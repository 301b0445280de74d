/*
 * Api-backed BCPJoinDataSource: each joinFamily builds a BCPJoinApi and posts both tokens; an
 * Exception becomes Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.join

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.join.BCPJoinApi

class BCPJoinRemoteDataSource : BCPJoinDataSource {

    override fun joinFamily(accessToken: String, familyToken: String): Result<Unit> = try {
        BCPJoinApi().post(accessToken, familyToken)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
