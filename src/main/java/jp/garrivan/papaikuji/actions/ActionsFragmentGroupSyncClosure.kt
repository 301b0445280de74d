/*
 * Reloads the fragment's list when a group sync ends, showing today after a manual sync and the
 * current date otherwise. A successful sync that received actions also refreshes the baby's
 * reminders and custom names.
 */
package jp.garrivan.papaikuji.actions

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.settings.group.GroupSyncTask

/**
 * グループ同期が完了したときの処理
 */
class ActionsFragmentGroupSyncClosure internal constructor(
    private val manually: Boolean,
    private val fragment: ActionsFragment,
    private val baby: Baby
) : GroupSyncTask.GroupSyncTaskCallback {
    override fun onSuccess(result: GroupSyncTask.SyncResult?) {
        if (manually) fragment.reloadToday() else fragment.reloadCurrentDate()
        // A null result or a null list counts as zero received actions, so only the reload runs.
        if ((result?.receivedActions?.size ?: 0) > 0) {
            // 同期データを受信した場合はリマインダーを更新
            fragment.mainViewModel.setAllGroupReminds(baby.id)
            // カスタム名を同期
            fragment.viewModel.syncCustomNames()
        }
    }

    override fun onFailure(result: GroupSyncTask.SyncResult?) {
        if (manually) fragment.reloadToday() else fragment.reloadCurrentDate()
    }
}
