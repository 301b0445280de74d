/*
 * Suspending contract that posts a Baby to a groupId under an access token.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupupdate

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result

/**
 * BCP子供情報の更新
 */
interface BCPGroupUpdateRepository {
    suspend fun postGroupUpdate(accessToken: String, baby: Baby, groupId: Int): Result<Unit>
}
