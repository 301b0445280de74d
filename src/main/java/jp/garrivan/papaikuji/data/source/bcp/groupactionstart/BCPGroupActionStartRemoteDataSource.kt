/*
 * Api-backed BCPGroupActionStartDataSource: postGroupActionStart creates a BCPGroupActionStartApi
 * and posts the access token; any Exception is caught and returned as Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupactionstart

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionStart
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.groupactionstart.BCPGroupActionStartApi

class BCPGroupActionStartRemoteDataSource : BCPGroupActionStartDataSource {

    override fun postGroupActionStart(accessToken: String): Result<BCPGroupActionStart> = try {
        BCPGroupActionStartApi().post(accessToken)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
