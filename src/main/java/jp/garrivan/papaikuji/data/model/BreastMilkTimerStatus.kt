/*
 * Snapshot of a two-sided timer: elapsed seconds per side, the active side's code and the start
 * time.
 */
package jp.garrivan.papaikuji.data.model

import java.util.Date

data class BreastMilkTimerStatus(
    val startAt: Date?,
    val leftElapsedSec: Int,
    val rightElapsedSec: Int,
    val activeTimer: Int,
    val savedAt: Long = 0L,
) {
    /**
     * True exactly when startAt is set, whatever the elapsed counts hold.
     */
    val started: Boolean
        get() = startAt != null

    companion object {
        const val NO_ACTIVE_TIMER = 0
        const val LEFT_TIMER_ACTIVE = 100
        const val RIGHT_TIMER_ACTIVE = 200
    }
}
