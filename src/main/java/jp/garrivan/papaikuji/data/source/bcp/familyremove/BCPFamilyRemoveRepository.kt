/*
 * Suspending contract for removeFamily, taking an access token and returning Result<Unit>.
 */
package jp.garrivan.papaikuji.data.source.bcp.familyremove

import jp.garrivan.papaikuji.data.source.Result

/**
 * BCP家族からの脱退
 */
interface BCPFamilyRemoveRepository {
    suspend fun removeFamily(accessToken: String): Result<Unit>
}
