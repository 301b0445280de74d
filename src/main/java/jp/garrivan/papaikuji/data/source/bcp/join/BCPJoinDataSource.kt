/*
 * Non-suspending joinFamily: an access token and a family token in, Result<Unit> out.
 */
package jp.garrivan.papaikuji.data.source.bcp.join

import jp.garrivan.papaikuji.data.source.Result

interface BCPJoinDataSource {
    fun joinFamily(accessToken: String, familyToken: String): Result<Unit>
}
