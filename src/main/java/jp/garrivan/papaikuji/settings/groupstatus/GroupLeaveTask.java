/*
 * Leaves one child's sharing group on the server, then deletes the local group user for that child
 * and the group sync rows that carry its group user id. doInBackground does the server call and
 * the deletes, and returns whether the leave went through. onPostExecute turns that Boolean into
 * onSuccess(null) or onFailure(null). The result reaches the caller only if setCallback was called
 * before the task finishes, because a null callback is skipped.
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import android.app.Activity;

import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.local.dao.GroupSyncDao;
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.ui.TaskCallback;
import jp.garrivan.papaikuji.utils.DeviceUtil;

/**
 * 子どもの共有グループから抜け、ローカルの利用者と送信待ちの情報を削除する
 */
public class GroupLeaveTask extends ProgressAsyncTask<Void, Void, Boolean> {

    private final int mBabyId;
    private final GroupUserDao mGroupUserDao;

    private TaskCallback<Void> mCallback;

    /**
     * babyId is unboxed into the int field here, so a null id throws at construction.
     */
    public GroupLeaveTask(Activity activity, Integer babyId) {
        super(activity);
        mBabyId = babyId;
        mGroupUserDao = new GroupUserDao(getApplicationContext());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        APIClient client = new APIClient(getApplicationContext());
        // Local rows are touched only after the server accepts the leave. A failed call returns
        // false and keeps the local group user as it was.
        if (!client.leaveGroup(DeviceUtil.getPhoneId(getApplicationContext()), mBabyId)) {
            return false;
        }

        GroupUser groupUser = mGroupUserDao.findByChildId(mBabyId);
        // With no stored group user for the child, the leave still counts as a success.
        if (groupUser != null) {
            mGroupUserDao.deleteByGroupUserId(groupUser.getGroupUserId());
            // Sync rows are deleted by the id read from the already loaded object, so deleting the
            // user row first does not lose it.
            new GroupSyncDao(getApplicationContext()).deleteByGroupUserId(groupUser.getGroupUserId());
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean succeeded) {
        super.onPostExecute(succeeded);

        if (mCallback != null) {
            if (succeeded) {
                mCallback.onSuccess(null);
            } else {
                mCallback.onFailure(null);
            }
        }
    }

    public void setCallback(TaskCallback<Void> callback) {
        mCallback = callback;
    }
}
