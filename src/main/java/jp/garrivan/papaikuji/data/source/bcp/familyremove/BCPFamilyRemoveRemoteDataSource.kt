/*
 * Api-backed BCPFamilyRemoveDataSource: each call builds a new BCPFamilyRemoveApi, posts the token
 * and returns its Result; any Exception thrown becomes Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.familyremove

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.familyremove.BCPFamilyRemoveApi

class BCPFamilyRemoveRemoteDataSource : BCPFamilyRemoveDataSource {

    override fun removeFamily(accessToken: String): Result<Unit> = try {
        BCPFamilyRemoveApi().post(accessToken)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
