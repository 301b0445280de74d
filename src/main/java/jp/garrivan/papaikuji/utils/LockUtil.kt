/*
 * Lazily creates one shared ReentrantLock for group sync; lockGroupSync blocks until it is
 * acquired, and the same thread must then call unlockGroupSync.
 */
package jp.garrivan.papaikuji.utils

import java.util.concurrent.locks.ReentrantLock

object LockUtil {
    @Volatile
    private var groupSyncLock: ReentrantLock? = null

    fun lockGroupSync() {
        synchronized(this) { createGroupSyncLock() }
        // Waits outside the monitor, so a blocked caller doesn't stop the synchronized
        // unlockGroupSync and deadlock.
        groupSyncLock?.lock()
    }

    @Synchronized
    fun isLockedGroupSync(): Boolean {
        createGroupSyncLock()
        // True when any thread holds the lock, not only the caller.
        return groupSyncLock?.isLocked ?: false
    }

    @Synchronized
    @JvmStatic
    fun unlockGroupSync() {
        createGroupSyncLock()
        groupSyncLock?.unlock()
    }

    private fun createGroupSyncLock() {
        if (groupSyncLock == null) {
            groupSyncLock = ReentrantLock()
        }
    }
}
