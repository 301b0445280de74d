/*
 * Asks the server in the background to remove another user from the sharing group, authenticating
 * with this device's own group user id and auth token. The Boolean result goes to the callback as
 * onSuccess or onFailure, both with null.
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import android.app.Activity;

import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.ui.TaskCallback;

/**
 * 共有グループの他の利用者の同期を強制的に解除する
 */
public class GroupForceRemoveTask extends ProgressAsyncTask<Void, Void, Boolean> {

    private final GroupUser mGroupUser;
    private final int mRemoveGroupUserId;

    private TaskCallback<Void> mCallback;

    /**
     * me is this device's membership; removeGroupUserId names the user to remove and is unboxed,
     * so it must not be null.
     */
    public GroupForceRemoveTask(Activity activity, GroupUser me, Integer removeGroupUserId) {
        super(activity);
        mGroupUser = me;
        mRemoveGroupUserId = removeGroupUserId;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        APIClient client = new APIClient(getApplicationContext());
        // Only the server is called; no local row is changed here.
        return client.removeGroupUserForce(mGroupUser.getGroupUserId(), mGroupUser.getAuthToken(), mRemoveGroupUserId);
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
