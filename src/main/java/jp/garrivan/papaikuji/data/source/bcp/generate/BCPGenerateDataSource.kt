/*
 * Non-suspending fetchFamilyToken: an access token in, Result<String> out.
 */
package jp.garrivan.papaikuji.data.source.bcp.generate

import jp.garrivan.papaikuji.data.source.Result

interface BCPGenerateDataSource {
    fun fetchFamilyToken(accessToken: String): Result<String>
}
