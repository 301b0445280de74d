/*
 * Suspending contract for postGroupUser, taking an access token, phone id, Baby and device name
 * and returning Result<BCPGroupUser>.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupuser

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.bcp.BCPGroupUser
import jp.garrivan.papaikuji.data.source.Result

/**
 * BCP子供(グループユーザー)の登録
 */
interface BCPGroupUserRepository {
    suspend fun postGroupUser(accessToken: String, phoneId: String, baby: Baby, deviceName: String): Result<BCPGroupUser>
}
