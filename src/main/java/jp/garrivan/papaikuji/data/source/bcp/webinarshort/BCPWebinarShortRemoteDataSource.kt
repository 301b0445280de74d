/*
 * Api-backed BCPWebinarShortDataSource: each call creates a BCPWebinarShortApi and calls post with
 * no arguments; an Exception becomes Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.webinarshort

import jp.garrivan.papaikuji.data.model.bcp.BCPWebinarShort
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.webinarshort.BCPWebinarShortApi

class BCPWebinarShortRemoteDataSource : BCPWebinarShortDataSource {

    override fun fetchWebinarShort(): Result<BCPWebinarShort> = try {
        BCPWebinarShortApi().post()
    } catch (e: Exception) {
        Result.Error(e)
    }
}
