/*
 * Changes the user's own relationship in a child's sharing group, on the server and then in the
 * local group user row. doInBackground loads the stored group user for the child and sends its
 * group user id, auth token and the new relationship code to the server. It writes the code back
 * locally only when the response reports success. onPostExecute maps the Boolean to
 * onSuccess(null) or onFailure(null) on the callback set through setCallback, if one was set.
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import android.app.Activity;

import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.data.source.remote.api.APIResponse;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupUpdateRelationshipMessage;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.ui.TaskCallback;

/**
 * 共有グループでの自身の続柄を更新する
 */
public class GroupRelationshipUpdateTask extends ProgressAsyncTask<Void, Void, Boolean> {

    private final int mBabyId;
    private final int mRelationship;
    private final GroupUserDao mGroupUserDao;

    private TaskCallback<Void> mCallback;

    /**
     * relationship is an int code that goes unchanged both to the server and into the local row.
     */
    public GroupRelationshipUpdateTask(Activity activity, int babyId, int relationship) {
        super(activity);
        mBabyId = babyId;
        mRelationship = relationship;
        mGroupUserDao = new GroupUserDao(getApplicationContext());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        GroupUser groupUser = mGroupUserDao.findByChildId(mBabyId);
        // Without a local group user there is no id or token to send, so the task fails before any
        // network call.
        if (groupUser == null) {
            return false;
        }

        APIClient client = new APIClient(getApplicationContext());
        APIResponse<GroupUpdateRelationshipMessage> res = client.updateGroupReleationShips(
                groupUser.getGroupUserId(), groupUser.getAuthToken(), mRelationship);
        // The local row changes only after the server accepts, so a failed request leaves the
        // local and server values as they were.
        if (!res.isResultSuccess()) {
            return false;
        }

        groupUser.setRelationship(mRelationship);
        // The whole loaded row is written back, with only the relationship changed.
        mGroupUserDao.update(groupUser);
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
