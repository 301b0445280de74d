/*
 * Joins a child to a group on a background thread. It first reads any membership already stored
 * for the child and sends its user id and auth token to the server, together with the device id,
 * model name and group token. If the server accepts, the old local membership and its sync records
 * are deleted and the server's reply is stored as the new membership. The result reaches an
 * optional callback in onPostExecute, so setCallback must be called before the task finishes for
 * anyone to be told.
 */
package jp.garrivan.papaikuji.settings.group;

import android.app.Activity;

import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.local.dao.GroupSyncDao;
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.data.source.remote.api.APIResponse;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.ui.TaskCallback;
import jp.garrivan.papaikuji.utils.DeviceUtil;

public class GroupJoinTask extends ProgressAsyncTask<Void, Void, GroupJoinTask.ResultCode> {

    private final int mChildId;
    private final String mGroupToken;
    private final GroupUserDao mGroupUserDao;

    private TaskCallback<ResultCode> mCallback;

    public enum ResultCode {
        SUCCESS,
        TOKEN_EXPIRED,
        ERROR,
    }

    public GroupJoinTask(Activity activity, int childId, String groupToken) {
        super(activity, true);
        mChildId = childId;
        mGroupToken = groupToken;
        mGroupUserDao = new GroupUserDao(getApplicationContext());
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {

        // These stay null when the child has no stored membership, so the request carries no
        // previous identity and nothing is cleared afterwards.
        Integer oldGroupUserId = null;
        String oldAuthToken = null;
        GroupUser oldGroupUser = mGroupUserDao.findByChildId(mChildId);
        if (oldGroupUser != null) {
            oldGroupUserId = oldGroupUser.getGroupUserId();
            oldAuthToken = oldGroupUser.getAuthToken();
        }

        APIClient client = new APIClient(getApplicationContext());
        APIResponse<GroupJoinMessage> res = client.joinGroup(
                DeviceUtil.getPhoneId(getApplicationContext()),
                mChildId,
                mGroupToken,
                oldGroupUserId,
                oldAuthToken,
                DeviceUtil.getDeviceModelName()
        );

        // Returning before any local write means a failed request leaves the existing membership
        // and its sync rows as they were.
        if (!res.isResultSuccess()) {
            return ResultCode.ERROR;
        }

        GroupJoinMessage msg = res.getValue();

        // Old rows are deleted by the previous group user id before the new membership is added.
        clearOldGroupData(oldGroupUserId);
        registerGroupUser(msg);

        return ResultCode.SUCCESS;
    }

    private void clearOldGroupData(Integer oldGroupUserId) {
        if (oldGroupUserId != null) {
            mGroupUserDao.deleteByGroupUserId(oldGroupUserId);

            GroupSyncDao groupSyncDao = new GroupSyncDao(getApplicationContext());
            groupSyncDao.deleteByGroupUserId(oldGroupUserId);
        }
    }

    private void registerGroupUser(GroupJoinMessage msg) {
        GroupUser groupUser = new GroupUser();
        groupUser.setChildId(mChildId);
        groupUser.setGroupId(msg.groupId);
        groupUser.setGroupUserId(msg.groupUserId);
        groupUser.setAuthToken(msg.authToken);
        groupUser.setRowKey(msg.rowKey);
        // The server's boolean status is stored as an int, with true as 1 and false as 0.
        groupUser.setStatus(msg.status ? 1 : 0);

        mGroupUserDao.add(groupUser);
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        super.onPostExecute(resultCode);

        // With no callback set, the result is dropped once the base class has handled it.
        if (mCallback != null) {
            // Any code other than ERROR counts as success, so TOKEN_EXPIRED would also go to
            // onSuccess.
            if (resultCode != ResultCode.ERROR) {
                mCallback.onSuccess(resultCode);
            } else {
                mCallback.onFailure(resultCode);
            }
        }
    }

    public void setCallback(TaskCallback<ResultCode> callback) {
        mCallback = callback;
    }

}
