/*
 * Non-suspending postGroupActionStart: one access token in, Result<BCPGroupActionStart> out, with
 * no other input.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupactionstart

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionStart
import jp.garrivan.papaikuji.data.source.Result

interface BCPGroupActionStartDataSource {
    fun postGroupActionStart(accessToken: String): Result<BCPGroupActionStart>
}
