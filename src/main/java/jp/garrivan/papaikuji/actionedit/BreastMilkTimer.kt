/*
 * Times a feeding session with separate left and right second counters, only one of which runs at
 * a time. Each side's java.util.Timer ticks once a second on its own background thread, adds one
 * to that side's count and posts the new value to listeners on the main looper. Start, pause and
 * reset events reach listeners directly on the caller's thread. The session start time is set on
 * the first start after a reset.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Handler
import android.os.Looper
import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.utils.DateUtil
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class BreastMilkTimer {

    // Left timer
    private var leftTimer: Timer? = null
    private var _leftElapsedTime = 0
    val leftElapsedTime: Int
        get() = _leftElapsedTime

    // Right timer
    private var rightTimer: Timer? = null
    private var _rightElapsedTime = 0
    val rightElapsedTime: Int
        get() = _rightElapsedTime

    // Common
    private var _startAt: Date? = null
    val startAt: Date?
        get() = _startAt
    val isLeftTimerActive: Boolean
        get() = leftTimer != null
    val isRightTimerActive: Boolean
        get() = rightTimer != null
    val isTimerStarted: Boolean
        get() = _startAt != null

    private val listeners: MutableList<BreastMilkTimerListener> = mutableListOf()
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Sets the start time only when none exists, first clearing counts and timers without a reset
     * event; later starts keep the time and counts, but onTimerStart fires on every call.
     */
    private fun starTimer() {
        if (_startAt == null) {
            this.reset(true)
            this._startAt = DateUtil.zeroSeconds(Date())
        }
        listeners.forEach { it.onTimerStart(this) }
    }

    fun startLeftTimer() {
        this.starTimer()
        this.stopRightTimer()
        // A delay of 0 makes the first tick run at once, so a side restored at 30 seconds shows 31
        // straight away.
        this.leftTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    _leftElapsedTime += 1
                    uiHandler.post {
                        listeners.forEach { it.onLeftTimeUpdate(_leftElapsedTime) }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Only cancels, so the elapsed count is kept for resuming; onTimerPause fires even if the left
     * timer was not running.
     */
    fun stopLeftTimer() {
        leftTimer?.cancel()
        leftTimer = null
        listeners.forEach { it.onTimerPause(this) }
    }

    fun startRightTimer() {
        this.starTimer()
        this.stopLeftTimer()
        this.rightTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    _rightElapsedTime += 1
                    uiHandler.post {
                        listeners.forEach { it.onRightTimeUpdate(_rightElapsedTime) }
                    }
                }
            }, 0, 1000)
        }
    }

    fun stopRightTimer() {
        rightTimer?.cancel()
        rightTimer = null
        listeners.forEach { it.onTimerPause(this) }
    }

    /**
     * Listeners get onTimerPause twice, once for each side.
     */
    fun stopTimer() {
        this.stopLeftTimer()
        this.stopRightTimer()
    }

    fun addBreastMilkTimerListener(listener: BreastMilkTimerListener) {
        listeners.add(listener)
    }

    fun removeBreastMilkTimerListener(listener: BreastMilkTimerListener) {
        listeners.remove(listener)
    }

    fun reset() {
        this.reset(false)
    }

    fun restoreTimer(status: BreastMilkTimerStatus) {
        // The start time is set after this silent reset and before a side starts, so starTimer
        // finds it non-null and keeps the restored counts; a null status start time would zero
        // them again. Any other activeTimer value leaves both sides stopped.
        this.reset(true)
        this._startAt = status.startAt
        this._leftElapsedTime = status.leftElapsedSec
        this._rightElapsedTime = status.rightElapsedSec
        // 100: left timer active, 200: right timer active
        when (status.activeTimer) {
            BreastMilkTimerStatus.LEFT_TIMER_ACTIVE -> {
                this.startLeftTimer()
            }

            BreastMilkTimerStatus.RIGHT_TIMER_ACTIVE -> {
                this.startRightTimer()
            }
        }
    }

    /**
     * Even when ignoreListener is true, stopTimer still sends its two pause events.
     */
    private fun reset(ignoreListener: Boolean) {
        stopTimer()
        _startAt = null
        _leftElapsedTime = 0
        _rightElapsedTime = 0
        if (!ignoreListener) {
            listeners.forEach { it.onTimerReset(this) }
        }
    }

    interface BreastMilkTimerListener {
        fun onTimerStart(timer: BreastMilkTimer)
        fun onTimerPause(timer: BreastMilkTimer)
        fun onTimerReset(timer: BreastMilkTimer)
        fun onLeftTimeUpdate(sec: Int)
        fun onRightTimeUpdate(sec: Int)
    }
}
