/*
 * Non-suspending postGroupUpdate: an access token, a Baby and a groupId in, Result<Unit> out.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupupdate

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result

interface BCPGroupUpdateDataSource {
    fun postGroupUpdate(accessToken: String, baby: Baby, groupId: Int): Result<Unit>
}
