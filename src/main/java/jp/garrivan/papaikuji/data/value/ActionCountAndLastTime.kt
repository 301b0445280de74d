/*
 * Pairs a count with the latest time, which may be null.
 */
package jp.garrivan.papaikuji.data.value

import java.util.Date

data class ActionCountAndLastTime(val count: Int, val lastTime: Date?)
