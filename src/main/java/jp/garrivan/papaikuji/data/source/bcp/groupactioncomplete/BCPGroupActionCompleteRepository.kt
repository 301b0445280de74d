/*
 * Suspending contract for postGroupActionComplete; actionMaxId may be null, and the other three
 * arguments may not.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionComplete
import jp.garrivan.papaikuji.data.source.Result

/**
 * BCPアクション登録の完了
 */
interface BCPGroupActionCompleteRepository {
    suspend fun postGroupActionComplete(accessToken: String, actionCount: Int, isReadPrimary: Boolean, actionMaxId: Int?): Result<BCPGroupActionComplete>
}
