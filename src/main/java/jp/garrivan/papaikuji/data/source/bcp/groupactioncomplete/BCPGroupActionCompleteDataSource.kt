/*
 * Non-suspending postGroupActionComplete: an access token, an action count, a read flag and a
 * nullable max id in, Result<BCPGroupActionComplete> out.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionComplete
import jp.garrivan.papaikuji.data.source.Result

interface BCPGroupActionCompleteDataSource {
    fun postGroupActionComplete(accessToken: String, actionCount: Int, isReadPrimary: Boolean, actionMaxId: Int?): Result<BCPGroupActionComplete>
}
