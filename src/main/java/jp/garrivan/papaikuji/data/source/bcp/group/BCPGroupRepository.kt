/*
 * Suspending contract returning the BCPGroup for an access token and phone id, wrapped in Result.
 */
package jp.garrivan.papaikuji.data.source.bcp.group

import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.source.Result

/**
 * BCPグループ(家族と子供)の取得
 */
interface BCPGroupRepository {
    suspend fun fetchGroup(accessToken: String, phoneId: String): Result<BCPGroup>
}
