/*
 * Contract for loading a Start from usage counts and elapsed days, and for logging message clicks.
 */
package jp.garrivan.papaikuji.data.source

import jp.garrivan.papaikuji.data.model.Start

interface StartDataSource {
    fun getStart(startCount: Int, actionCount: Int, daysAfterBirth: Int,  daysAfterLastMessage: Int): Result<Start>
    fun logMessage(messageId: Long, isClicked: Boolean): Result<Unit>
}
