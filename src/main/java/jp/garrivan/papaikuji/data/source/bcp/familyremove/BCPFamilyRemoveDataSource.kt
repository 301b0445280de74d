/*
 * Non-suspending removeFamily: an access token in, Result<Unit> out.
 */
package jp.garrivan.papaikuji.data.source.bcp.familyremove

import jp.garrivan.papaikuji.data.source.Result

interface BCPFamilyRemoveDataSource {
    fun removeFamily(accessToken: String): Result<Unit>
}
