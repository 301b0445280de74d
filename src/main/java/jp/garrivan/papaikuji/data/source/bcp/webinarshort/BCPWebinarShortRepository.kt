/*
 * Suspending contract that returns a BCPWebinarShort wrapped in Result.
 */
package jp.garrivan.papaikuji.data.source.bcp.webinarshort

import jp.garrivan.papaikuji.data.model.bcp.BCPWebinarShort
import jp.garrivan.papaikuji.data.source.Result

/**
 * BCPウェビナー案内の取得
 */
interface BCPWebinarShortRepository {
    suspend fun fetchWebinarShort(): Result<BCPWebinarShort>
}
