/*
 * Suspending contract that yields a family token as Result<String>.
 */
package jp.garrivan.papaikuji.data.source.bcp.generate

import jp.garrivan.papaikuji.data.source.Result

/**
 * BCP家族招待トークンの発行
 */
interface BCPGenerateRepository {
    suspend fun fetchFamilyToken(accessToken: String): Result<String>
}
