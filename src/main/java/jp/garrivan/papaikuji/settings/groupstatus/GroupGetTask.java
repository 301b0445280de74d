/*
 * Refreshes this device's membership in a baby's sharing group from the server and stores the
 * result locally. doInBackground starts from the group user stored locally for the baby and ends
 * in one of three result codes: NOT_JOINED when there is no local membership or the group no
 * longer exists, ERROR on any other failed call, and SUCCESS with the updated group user.
 * onPostExecute treats NOT_JOINED as a success, so only ERROR reaches onFailure.
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.data.source.remote.api.APIResponse;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupGetMessage;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupRelationship;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.ui.TaskCallback;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.DeviceUtil;
import jp.garrivan.papaikuji.utils.JSONUtil;

/**
 * 子どもの共有グループの状態をサーバーから取得し、ローカルの利用者情報を更新する
 */
public class GroupGetTask extends ProgressAsyncTask<Void, Void, GroupGetTask.Result> {

    /**
     * Format of the server's created timestamps, for this membership and for each member.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final int mBabyId;
    private final GroupUserDao mGroupUserDao;

    private TaskCallback<Result> mCallback;

    public enum ResultCode {
        SUCCESS,
        NOT_JOINED,
        ERROR,
    }

    public static class Result {
        public final ResultCode resultCode;
        /**
         * Null unless resultCode is SUCCESS.
         */
        public final GroupUser groupUser;

        Result(ResultCode resultCode, GroupUser groupUser) {
            this.resultCode = resultCode;
            this.groupUser = groupUser;
        }
    }

    public GroupGetTask(Activity activity, Integer babyId) {
        super(activity);
        mBabyId = babyId;
        mGroupUserDao = new GroupUserDao(getApplicationContext());
    }

    @Override
    protected Result doInBackground(Void... voids) {
        GroupUser groupUser = mGroupUserDao.findByChildId(mBabyId);
        // Without a local membership the server isn't asked at all.
        if (groupUser == null) {
            return new Result(ResultCode.NOT_JOINED, null);
        }

        APIClient client = new APIClient(getApplicationContext());
        APIResponse<GroupGetMessage> res = client.getGroup(groupUser.getGroupUserId(), groupUser.getAuthToken());

        // Checked before the success flag, so error code 2 clears the local row whatever else the
        // response says.
        if (2 == res.getErrorCode()) {
            // エラーコード2の場合はグループが無くなっているので解除
            mGroupUserDao.deleteByGroupUserId(groupUser.getGroupUserId());
            return new Result(ResultCode.NOT_JOINED, null);
        }

        if (!res.isResultSuccess() || res.getValue() == null) {
            return new Result(ResultCode.ERROR, null);
        }

        GroupGetMessage msg = res.getValue();
        // Only these fields are overwritten; the stored ids and auth token are kept for later
        // calls.
        groupUser.setStatus(msg.status);
        groupUser.setRelationship(msg.relationship);
        groupUser.setCreated(DateUtil.toDate(msg.created, DATE_FORMAT));
        // The device field records this device's model, not a value from the server.
        groupUser.setDevice(DeviceUtil.getDeviceModelName());
        // The other members are kept as one JSON string of group users; a missing list is stored
        // as an empty JSON array.
        groupUser.setRelationships(JSONUtil.getGson().toJson(toGroupUsers(msg.relationships)));
        mGroupUserDao.update(groupUser);

        return new Result(ResultCode.SUCCESS, groupUser);
    }

    private List<GroupUser> toGroupUsers(List<GroupRelationship> relationships) {
        List<GroupUser> groupUsers = new ArrayList<>();
        // Each member keeps only its id, relationship, device and created time.
        if (relationships != null) {
            for (GroupRelationship relationship : relationships) {
                GroupUser groupUser = new GroupUser();
                groupUser.setGroupUserId(relationship.groupUserId);
                groupUser.setRelationship(relationship.relationship);
                groupUser.setDevice(relationship.device);
                groupUser.setCreated(DateUtil.toDate(relationship.created, DATE_FORMAT));
                groupUsers.add(groupUser);
            }
        }
        return groupUsers;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);

        if (mCallback != null) {
            if (result.resultCode != ResultCode.ERROR) {
                mCallback.onSuccess(result);
            } else {
                mCallback.onFailure(result);
            }
        }
    }

    public void setCallback(TaskCallback<Result> callback) {
        mCallback = callback;
    }
}
