/*
 * Runs one background sync of a child's records with that child's group. doInBackground looks up
 * the group membership, uploads pending photos, pushes locally queued changes in batches, then
 * pulls the group's changes page by page and writes them to the local database. Each applied
 * incoming action is collected in receivedActions, which is returned inside a SyncResult.
 * onPostExecute then reports success or failure to the optional callback and releases the group
 * sync lock through LockUtil. Only a failed receive sets ERROR; the send step's outcome does not
 * change the result code.
 */
package jp.garrivan.papaikuji.settings.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.GroupSync;
import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.model.Photo;
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao;
import jp.garrivan.papaikuji.data.source.local.dao.GroupSyncDao;
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao;
import jp.garrivan.papaikuji.data.source.local.dao.PhotoDao;
import jp.garrivan.papaikuji.data.source.local.preference.ActionParamPreference;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.data.source.remote.api.APIResponse;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupActionSyncMessage;
import jp.garrivan.papaikuji.utils.CollectionUtil;
import jp.garrivan.papaikuji.utils.DeviceUtil;
import jp.garrivan.papaikuji.utils.ImageUtil;
import jp.garrivan.papaikuji.utils.LocaleUtil;
import jp.garrivan.papaikuji.utils.LockUtil;

/**
 * The task takes no parameters, publishes no progress values, and hands a SyncResult to
 * onPostExecute.
 */
public class GroupSyncTask extends AsyncTask<Void, Void, GroupSyncTask.SyncResult> {

    private static final String TAG = "GroupSyncTask";
    /**
     * This is the starting batch size for sending. Each failed send halves it.
     */
    private static final int DEFAULT_SYNC_LIMIT = 100;

    private final int mChildId;
    private final boolean mIgnoreRowKey;
    private final String mPhoneId;

    /**
     * The context can be collected while the task runs, so conversions of received actions may get
     * a null context.
     */
    private final WeakReference<Context> mApplicationContext;
    private final APIClient mClient;
    private final ActionDao mActionDao;
    private final PhotoDao mPhotoDao;
    private final GroupUserDao mGroupUserDao;
    private final GroupSyncDao mGroupSyncDao;
    private final SimpleDateFormat mSystemTimeSendFmt;
    private final ActionParamPreference mActionParamPreference;

    /**
     * Filled only by receiveGroupActions. Every SyncResult gets this same list, so a NOT_SYNCED
     * result carries it empty.
     */
    private final List<GroupAction> receivedActions = new ArrayList<>();

    /**
     * May stay null. In that case no progress is published and no result is reported, but the lock
     * is still released.
     */
    private GroupSyncTaskCallback mCallback;

    public enum ResultCode {
        SUCCESS,
        NOT_SYNCED,
        ERROR
    }

    public interface GroupSyncTaskCallback {
        void onSuccess(SyncResult result);
        void onFailure(SyncResult result);
    }

    static public class SyncResult {
        ResultCode resultCode;
        List<GroupAction> receivedActions;

        SyncResult(ResultCode resultCode, List<GroupAction> receivedActions) {
            this.resultCode = resultCode;
            this.receivedActions = receivedActions;
        }

        public ResultCode getResultCode() {
            return resultCode;
        }

        public List<GroupAction> getReceivedActions() {
            return receivedActions;
        }
    }

    // 　コンストラクタ
    public GroupSyncTask(Context context, final int childId, boolean ignoreRowKey) {
        mChildId = childId;
        mIgnoreRowKey = ignoreRowKey;
        mPhoneId = DeviceUtil.getPhoneId(context);
        mApplicationContext = new WeakReference<>(context);
        mClient = new APIClient(context);
        mActionDao = new ActionDao(context);
        mPhotoDao = new PhotoDao(context);
        mGroupUserDao = new GroupUserDao(context);
        mGroupSyncDao = new GroupSyncDao(context);
        // Formats the deletion timestamp sent for actions that were removed locally.
        mSystemTimeSendFmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", LocaleUtil.getDefault());
        mActionParamPreference = new ActionParamPreference(context);
    }

    @Override
    protected void onProgressUpdate(Void... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected SyncResult doInBackground(Void... voids) {

        // Stays SUCCESS unless receiving fails.
        ResultCode resultCode = ResultCode.SUCCESS;

        GroupUser groupUser = mGroupUserDao.findByChildId(mChildId);
        // A child with no group membership skips the upload, send and receive steps entirely.
        if (groupUser == null) {
            return new SyncResult(ResultCode.NOT_SYNCED, this.receivedActions);
        }

        if (mCallback != null) {
            publishProgress();
        }

        // 写真をアップロードする
        uploadPhoto();

        // グループへ送信する
        sendGroupActions(groupUser);

        // グループから受信して適用する
        if (!receiveGroupActions(groupUser, mIgnoreRowKey)) {
            resultCode = ResultCode.ERROR;
        }

        return new SyncResult(resultCode, this.receivedActions);
    }

    /**
     * Repeatedly reads up to limit queued sync rows for this member, converts them and sends them.
     * Rows are deleted after a successful send, so each pass reads the next batch until the queue
     * is empty and true is returned. A failure shrinks the batch: if at least 60 rows are queued,
     * the batch sizes go 60, 30, 15, 7, 3, 1, and a failure at 1 returns false with those rows
     * still queued.
     */
    private boolean sendGroupActions(GroupUser groupUser) {

        int limit = DEFAULT_SYNC_LIMIT;
        while (true) {
            List<GroupSync> groupSyncs = mGroupSyncDao.listByGroupUserId(groupUser.getGroupUserId(), limit);
            if (groupSyncs.size() == 0) {
                break;
            }

            List<GroupAction> groupActions = new ArrayList<>(groupSyncs.size());
            for (GroupSync groupSync : groupSyncs) {
                // A queued token with no local action means the action was removed here, so a
                // deletion record is sent instead.
                Action action = mActionDao.findByChildIdAndActionToken(mChildId, groupSync.getActionToken());
                if (action != null) {
                    GroupAction groupAction = action.toGroupAction(mPhoneId);
                    groupActions.add(groupAction);
                } else {
                    // アクションがない場合は削除のリクエストを送信する
                    GroupAction groupAction = createGroupActionDeleteParam(groupSync.getActionToken());
                    groupActions.add(groupAction);
                }
            }

            if (mClient.sendActionsToGroup(groupUser.getGroupId(), groupActions)) {
                // サーバーに送信したアクションの情報を削除する
                for (GroupSync groupSync : groupSyncs) {
                    // Rows are removed only after the server accepts the batch, so failed batches
                    // stay queued for a later run.
                    mGroupSyncDao.deleteByActionToken(groupSync.getActionToken());
                }

            } else {
                // 送信に失敗したら件数を半分にして再送する
                if (limit > 1) {
                    limit = groupSyncs.size() / 2;
                    continue;
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a minimal record with the token, this phone, this child and the current time as the
     * deleted stamp.
     */
    private GroupAction createGroupActionDeleteParam(String actionToken) {
        GroupAction groupAction = new GroupAction();
        groupAction.actionToken = actionToken;
        groupAction.phoneId = mPhoneId;
        groupAction.childId = mChildId;
        groupAction.deleted = mSystemTimeSendFmt.format(new Date());
        return groupAction;
    }

    /**
     * Drops the membership together with its pending send queue.
     */
    private void removeGroupUser(GroupUser groupUser) {
        mGroupUserDao.deleteByGroupUserId(groupUser.getGroupUserId());
        mGroupSyncDao.deleteByGroupUserId(groupUser.getGroupUserId());
    }

    /**
     * The first request sends null partition key, continuation token and limit. Later pages use
     * the values from nextInfo, while the stored row key of the member stays the same on every
     * request. The row key of the first action received is saved after the loop as the member's
     * new row key.
     */
    private boolean receiveGroupActions(GroupUser groupUser, boolean ignoreRowKey) {

        // Prevents applying the same token twice when it appears on more than one page.
        Set<String> syncedActionTokens = new HashSet<>();
        String nextRowKey = null;
        String nextPartitionKey = null;
        String continuationToken = null;
        Integer limit = null;
        boolean finished = false;

        while (!finished) {
            APIResponse<GroupActionSyncMessage> res = mClient.receiveActionsFromGroup(
                    groupUser.getGroupUserId(),
                    groupUser.getAuthToken(),
                    groupUser.getRowKey(),
                    nextPartitionKey,
                    continuationToken,
                    limit,
                    ignoreRowKey,
                    false,
                    false,
                    DeviceUtil.getOSNameWithVersion(),
                    "4.6.14"
            );

            // Error code 2 removes the membership, and the caller reports ERROR.
            if (2 == res.getErrorCode()) {
                // エラーコード2の場合はグループを解除
                removeGroupUser(groupUser);
                return false;
            }

            if (!res.isResultSuccess() || res.getValue() == null) {
                // On failure the stored row key is left unchanged. Actions applied from earlier
                // pages remain in receivedActions.
                return false;
            }

            GroupActionSyncMessage msg = res.getValue();

            // The status is stored only when the message also carries relationships.
            if (msg.status != null && msg.relationships != null) {
                groupUser.setStatus(msg.status);
                mGroupUserDao.update(groupUser);
            }

            if (!CollectionUtil.isEmpty(msg.groupActions)) {
                // Only the first action of the first non-empty page sets the new row key.
                if (nextRowKey == null) {
                    nextRowKey = msg.groupActions.get(0).rowKey;
                }

                for (GroupAction groupAction : msg.groupActions) {
                    if (syncedActionTokens.contains(groupAction.actionToken)) {
                        continue;
                    }

                    syncedActionTokens.add(groupAction.actionToken);

                    syncToActionBaby(groupAction);
                    receivedActions.add(groupAction);
                }

                if (msg.nextInfo != null && msg.nextInfo.hasNext()) {
                    nextPartitionKey = msg.nextInfo.nextPartitionKey;
                    // The page's nextRowKey is passed back as the continuation token, and
                    // nextPageNum is passed back as the limit.
                    continuationToken = msg.nextInfo.nextRowKey;
                    limit = msg.nextInfo.nextPageNum;
                } else {
                    finished = true;
                }
            } else {
                finished = true;
            }
        }

        if (nextRowKey != null) {
            groupUser.setRowKey(nextRowKey);
        }
        // The member is saved even when no actions arrived, which persists any status change.
        mGroupUserDao.update(groupUser);

        return true;
    }

    /**
     * Looks the action up by token alone. An existing action is either deleted (when the incoming
     * record has a deleted stamp) or replaced while keeping its local id. Replacement is skipped
     * when the record came from this phone for this child. An unknown token is added as a new
     * action. In both the add and replace cases, the photo is downloaded only when the file path
     * is new.
     */
    private void syncToActionBaby(GroupAction groupAction) {
        Action currentAction = mActionDao.findByActionToken(groupAction.actionToken);
        if (currentAction != null) {

            final String currentFilePath = currentAction.getFilePath();

            if (groupAction.deleted == null) {
                if (TextUtils.equals(mPhoneId, groupAction.phoneId) && mChildId == groupAction.childId) {
                    // 自分が登録したログは同期しない。
                    return;
                }
                Action actionBaby = groupAction.toAction(mApplicationContext.get(), mChildId);
                if (actionBaby != null) {
                    actionBaby.setId(currentAction.getId());
                    if (TextUtils.equals(currentFilePath, actionBaby.getFilePath())) {
                        // Same file path, so the stored photo is reattached instead of being
                        // downloaded again.
                        actionBaby.setPhoto(mPhotoDao.findByActionId(currentAction.getId()));
                    } else {
                        actionBaby.setPhoto(downloadPhoto(actionBaby.getFilePath()));
                    }
                    mActionDao.updateActionBaby(actionBaby, false);
                    // Flags this action type as having received group data.
                    mActionParamPreference.putCustomActionSync(actionBaby.getActionType(), true);
                }

            } else {
                mActionDao.deleteAction(currentAction.getId(), false);
            }

        } else {
            Action actionBaby = groupAction.toAction(mApplicationContext.get(), mChildId);
            if (actionBaby != null) {
                actionBaby.setPhoto(downloadPhoto(actionBaby.getFilePath()));
                mActionDao.addActionBaby(actionBaby, false);
                mActionParamPreference.putCustomActionSync(actionBaby.getActionType(), true);
            }
        }
    }

    /**
     * Uploads photos in order and stops at the first failure, leaving the rest marked not uploaded
     * for the next run. A photo whose action no longer exists counts as a failure. The completion
     * log is written even after such a stop.
     */
    private void uploadPhoto() {
        List<Photo> photos = mPhotoDao.getNotUploadedPhotos();
        if (photos.size() > 0) {
            Log.d(TAG, "アップロードしていない写真が" + photos.size() + "件見つかりました。アップロードを開始します。");
            for (Photo photo : photos) {
                Action action = mActionDao.find(photo.getActionId());

                boolean succeeded = action != null && mClient.uploadPhoto(photo.getId(), action.getFilePath(),
                        ImageUtil.toBytes(photo.getLargeImage(), action.getFileExt()));
                if (succeeded) {
                    mPhotoDao.markUploaded(photo.getId());

                } else {
                    Log.e(TAG, "写真のアップロードに失敗しました。アップロードを中断します。photo_id=" + photo.getId());
                    break;
                }
            }

            Log.d(TAG, "写真のアップロードが完了しました");
        }
    }

    /**
     * Returns null for an empty path or a failed fetch. A fetched photo is marked uploaded because
     * it already exists on the server.
     */
    private Photo downloadPhoto(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        Log.d(TAG, "Load photo:" + filePath);
        String url = "https://storage.example/photos/" + filePath;
        Bitmap bitmap = ImageUtil.fromUrl(url);
        if (bitmap == null) {
            return null;
        }

        Photo photo = new Photo(bitmap);
        photo.setUploaded(true);
        return photo;
    }

    @Override
    protected void onPostExecute(SyncResult syncResult) {
        // Runs on the UI thread. Any result other than SUCCESS, including NOT_SYNCED, goes to
        // onFailure.
        super.onPostExecute(syncResult);

        if (mCallback != null) {
            if (syncResult.getResultCode() == ResultCode.SUCCESS) {
                mCallback.onSuccess(syncResult);
            } else {
                mCallback.onFailure(syncResult);
            }
        }

        Log.d("LockUtil", "unlock in GroupSyncTask");
        // Runs after the callback, whether or not a callback is set.
        LockUtil.unlockGroupSync();
    }

    /**
     * Must be set before the task runs to receive the progress call and the result.
     */
    public void setCallback(GroupSyncTaskCallback callback) {
        mCallback = callback;
    }
}
