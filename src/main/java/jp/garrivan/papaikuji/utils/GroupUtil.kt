package jp.garrivan.papaikuji.utils

import android.app.Activity
import android.content.Intent
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.settings.group.GroupJoinTask
import jp.garrivan.papaikuji.settings.group.GroupSyncTask

/**
 * Legacy group sharing: joining a group from a link and syncing a baby's group actions
 */
object GroupUtil {

    private const val HOST_GROUP = "group"

    /**
     * Joins the group of the link "…://group/<group token>" with the current baby
     */
    @JvmStatic
    fun join(activity: Activity, intent: Intent?) {
        if (intent?.action != Intent.ACTION_VIEW) {
            return
        }
        val uri = intent.data ?: return
        if (uri.host != HOST_GROUP) {
            return
        }
        val groupToken = uri.lastPathSegment ?: return
        val childId = DataPreferenceManager.getInstance(activity)
            .getDataStringFromHolder(DataPreferenceManager.PREFS_ITEM_BABY_ID)?.toIntOrNull() ?: return

        GroupJoinTask(activity, childId, groupToken).execute()
    }

    /**
     * Syncs the group actions of the baby [babyId]; a manual sync reads from the start again
     */
    @JvmStatic
    fun sync(activity: Activity?, babyId: Int, manually: Boolean, callback: GroupSyncTask.GroupSyncTaskCallback) {
        val context = activity ?: return
        GroupSyncTask(context, babyId, manually).apply {
            setCallback(callback)
        }.execute()
    }
}
