/*
 * Api-backed BCPGroupActionCompleteDataSource: each call constructs a BCPGroupActionCompleteApi
 * and posts the token, count, read flag and nullable max id in that order. An Exception anywhere
 * in that becomes Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionComplete
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.groupactioncomplete.BCPGroupActionCompleteApi

class BCPGroupActionCompleteRemoteDataSource : BCPGroupActionCompleteDataSource {

    override fun postGroupActionComplete(accessToken: String, actionCount: Int, isReadPrimary: Boolean, actionMaxId: Int?): Result<BCPGroupActionComplete> = try {
        BCPGroupActionCompleteApi().post(accessToken, actionCount, isReadPrimary, actionMaxId)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
