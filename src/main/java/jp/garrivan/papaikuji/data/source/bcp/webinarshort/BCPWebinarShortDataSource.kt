/*
 * Non-suspending fetchWebinarShort with no arguments, returning Result<BCPWebinarShort>.
 */
package jp.garrivan.papaikuji.data.source.bcp.webinarshort

import jp.garrivan.papaikuji.data.model.bcp.BCPWebinarShort
import jp.garrivan.papaikuji.data.source.Result

interface BCPWebinarShortDataSource {
    fun fetchWebinarShort(): Result<BCPWebinarShort>
}
