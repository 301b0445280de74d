package jp.garrivan.papaikuji.utils

import android.app.Activity
import android.content.Intent
import jp.garrivan.papaikuji.settings.restore.RestoreTask

/**
 * Restoring a backup from a link
 */
object RestoreUtil {

    private const val HOST_RESTORE = "restore"

    /**
     * Restores the backup of the link "…://restore/<user code>", then starts the activity again
     */
    @JvmStatic
    fun restore(activity: Activity, intent: Intent?) {
        if (intent?.action != Intent.ACTION_VIEW) {
            return
        }
        val uri = intent.data ?: return
        if (uri.host != HOST_RESTORE) {
            return
        }
        val userCode = uri.lastPathSegment ?: return

        RestoreTask(activity, object : RestoreTask.RestoreListener {
            override fun onRestoreSuccess() {
                activity.finish()
                activity.startActivity(Intent(activity, activity.javaClass))
            }

            override fun onRestoreFailure() {}
        }).execute(userCode)
    }
}
