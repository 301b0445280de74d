/*
 * Api-backed BCPGenerateDataSource: a fresh BCPGenerateApi per call posts the access token, and an
 * Exception becomes Result.Error instead of propagating.
 */
package jp.garrivan.papaikuji.data.source.bcp.generate

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.generate.BCPGenerateApi

class BCPGenerateRemoteDataSource : BCPGenerateDataSource {

    override fun fetchFamilyToken(accessToken: String): Result<String> = try {
        BCPGenerateApi().post(accessToken)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
