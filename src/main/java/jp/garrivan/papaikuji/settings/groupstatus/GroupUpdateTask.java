/*
 * Asks the server to issue a fresh group token for a child's sharing group and hands that token to
 * the callback. The request uses the group user id and auth token stored for the child. A null
 * result covers every failure: no local group user, an unsuccessful response, or a null or empty
 * token. onPostExecute sends a non-null token to onSuccess and anything else to onFailure(null).
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import android.app.Activity;

import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.data.source.remote.api.APIResponse;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.ui.TaskCallback;

/**
 * 共有グループの招待用トークンを作り直す
 */
public class GroupUpdateTask extends ProgressAsyncTask<Void, Void, String> {

    private final int mBabyId;
    private final GroupUserDao mGroupUserDao;

    private TaskCallback<String> mCallback;

    /**
     * The Integer babyId is unboxed here, so a null id throws.
     */
    public GroupUpdateTask(Activity activity, Integer babyId) {
        super(activity);
        mBabyId = babyId;
        mGroupUserDao = new GroupUserDao(getApplicationContext());
    }

    @Override
    protected String doInBackground(Void... voids) {
        GroupUser groupUser = mGroupUserDao.findByChildId(mBabyId);
        if (groupUser == null) {
            return null;
        }

        APIClient client = new APIClient(getApplicationContext());
        APIResponse<String> res = client.updateGroup(groupUser.getGroupUserId(), groupUser.getAuthToken());
        // An empty token counts as failure, so onSuccess never receives a blank string.
        if (!res.isResultSuccess() || res.getValue() == null || res.getValue().isEmpty()) {
            return null;
        }
        return res.getValue();
    }

    @Override
    protected void onPostExecute(String groupToken) {
        super.onPostExecute(groupToken);

        if (mCallback != null) {
            if (groupToken != null) {
                mCallback.onSuccess(groupToken);
            } else {
                mCallback.onFailure(null);
            }
        }
    }

    public void setCallback(TaskCallback<String> callback) {
        mCallback = callback;
    }
}
