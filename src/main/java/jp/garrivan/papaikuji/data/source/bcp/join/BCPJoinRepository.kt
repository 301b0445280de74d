/*
 * Suspending joinFamily contract taking an access token and a family token.
 */
package jp.garrivan.papaikuji.data.source.bcp.join

import jp.garrivan.papaikuji.data.source.Result

/**
 * BCP家族参加
 */
interface BCPJoinRepository {
    suspend fun joinFamily(accessToken: String, familyToken: String): Result<Unit>
}
