/*
 * Suspending contract for postGroupActionStart, which needs only an access token.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupactionstart

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionStart
import jp.garrivan.papaikuji.data.source.Result

/**
 * BCPアクション登録の開始
 */
interface BCPGroupActionStartRepository {
    suspend fun postGroupActionStart(accessToken: String): Result<BCPGroupActionStart>
}
