/*
 * Delivers a reminder in one of two ways, depending on whether the app is in the foreground. If it
 * is, a local broadcast carries the child and group ids so an open screen can show an alert. If
 * not, a system notification shows the message text.
 */
package jp.garrivan.papaikuji.worker

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import jp.garrivan.papaikuji.PapaikujiApplication
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.utils.NotificationUtil

class RemindWorker(
    context: Context,
    workerParams: WorkerParameters
): Worker(context, workerParams) {

    /**
     * Callers must put their input data under these keys.
     */
    companion object {
        const val INPUT_KEY_MESSAGE = "INPUT_KEY_MESSAGE"
        const val INPUT_KEY_NOTIFICATION_ID = "INPUT_KEY_NOTIFICATION_ID"
        const val INPUT_KEY_CHILD_ID = "INPUT_KEY_CHILD_ID"
        const val INPUT_KEY_GROUP_ID = "INPUT_KEY_GROUP_ID"
    }

    override fun doWork(): Result {
        if (isAppForeground()) {
            // An id missing from the input is read as 0.
            val childId = inputData.getInt(INPUT_KEY_CHILD_ID, 0)
            val groupId = inputData.getInt(INPUT_KEY_GROUP_ID, 0)
            openAlertDialog(childId, groupId)
        } else {
            val message = inputData.getString(INPUT_KEY_MESSAGE)
            // If no id is supplied, 100 is used, so such reminders replace one another's
            // notification.
            val notificationId = inputData.getInt(
                        INPUT_KEY_NOTIFICATION_ID,
                        100
                )
            showNotification(message, notificationId)
        }

        // Success is returned on both paths, so the work is never retried.
        return Result.success()
    }

    private fun openAlertDialog(childId: Int, groupId: Int) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)

        // Only receivers registered for this action in this process get it.
        val intent = Intent("REQUEST_SHOW_REMIND_ALERT")
        intent.putExtra("CHILD_ID", childId)
        intent.putExtra("GROUP_ID", groupId)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun showNotification(message: String?, notificationId: Int) {
        NotificationUtil.sendNotification(
                applicationContext,
                applicationContext.getString(R.string.remind_channel_id),
                applicationContext.getString(R.string.remind_channel_name),
                "remind",
                message,
                notificationId
        )
    }

    private fun isAppForeground(): Boolean = (applicationContext as PapaikujiApplication).isAppInForeground
}
