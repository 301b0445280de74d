/*
 * Non-suspending fetchGroup: an access token and a phone id in, Result<BCPGroup> out.
 */
package jp.garrivan.papaikuji.data.source.bcp.group

import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.source.Result

interface BCPGroupDataSource {
    fun fetchGroup(accessToken: String, phoneId: String): Result<BCPGroup>
}
