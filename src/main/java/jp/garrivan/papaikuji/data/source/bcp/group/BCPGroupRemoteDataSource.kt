/*
 * Api-backed BCPGroupDataSource: each fetchGroup creates a BCPGroupApi and posts both arguments in
 * the same order; any Exception becomes Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.group

import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.group.BCPGroupApi

class BCPGroupRemoteDataSource : BCPGroupDataSource {

    override fun fetchGroup(accessToken: String, phoneId: String): Result<BCPGroup> = try {
        BCPGroupApi().post(accessToken, phoneId)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
