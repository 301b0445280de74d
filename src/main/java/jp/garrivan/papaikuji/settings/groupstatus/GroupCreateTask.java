/*
 * Creates a sharing group for a baby on the server in the background and returns the group token
 * used for invitations. The device's phone id and model name are sent with the baby id and
 * relationship. On success, the returned ids, auth token and row key are stored locally as a group
 * user for that baby. onPostExecute then reports the token to the callback, or a failure when
 * there is none.
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import android.app.Activity;

import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.data.source.remote.api.APIResponse;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupCreateMessage;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.ui.TaskCallback;
import jp.garrivan.papaikuji.utils.DeviceUtil;

/**
 * 子どもの共有グループを作成し、招待用のグループトークンを返す
 */
public class GroupCreateTask extends ProgressAsyncTask<Void, Void, String> {

    private final int mBabyId;
    private final int mRelationship;
    private final GroupUserDao mGroupUserDao;

    private TaskCallback<String> mCallback;

    /**
     * babyId is unboxed here, so it must not be null.
     */
    public GroupCreateTask(Activity activity, Integer babyId, int relationship) {
        super(activity);
        mBabyId = babyId;
        mRelationship = relationship;
        mGroupUserDao = new GroupUserDao(getApplicationContext());
    }

    @Override
    protected String doInBackground(Void... voids) {
        APIClient client = new APIClient(getApplicationContext());
        APIResponse<GroupCreateMessage> res = client.createGroup(
                DeviceUtil.getPhoneId(getApplicationContext()),
                mBabyId,
                mRelationship,
                DeviceUtil.getDeviceModelName()
        );

        // A failed call or an empty body stores nothing and ends in onFailure.
        if (!res.isResultSuccess() || res.getValue() == null) {
            return null;
        }

        GroupCreateMessage msg = res.getValue();

        GroupUser groupUser = new GroupUser();
        groupUser.setChildId(mBabyId);
        groupUser.setGroupId(msg.groupId);
        groupUser.setGroupUserId(msg.groupUserId);
        groupUser.setAuthToken(msg.authToken);
        groupUser.setRowKey(msg.rowKey);
        groupUser.setRelationship(mRelationship);
        // A newly created membership is stored with status 0.
        groupUser.setStatus(0);
        mGroupUserDao.add(groupUser);

        return msg.groupToken;
    }

    @Override
    protected void onPostExecute(String groupToken) {
        super.onPostExecute(groupToken);

        // Without a callback the result is dropped, so setCallback has to be called before the
        // task finishes.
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
