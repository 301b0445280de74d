/*
 * Shows and edits a baby's family data-sync status in a custom LinearLayout, and starts the
 * background tasks that change it. reload binds the view to a fragment and baby id and then calls
 * loadGroupUser, whose result fills mGroupUser and alreadyGroupJoined and redraws the screen
 * through renderGroupUserInfo. The button, spinner and per-family stop handlers each confirm with
 * a dialog, run one group task on the thread-pool executor, and most of them end by calling
 * loadGroupUser again so that the screen follows the latest status. reload must run before any
 * handler fires, because the handlers read mBabyId and the fragment reference it sets.
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import jp.garrivan.papaikuji.MainActivity;
import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Baby;
import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.local.dao.BabyDao;
import jp.garrivan.papaikuji.ui.TaskCallback;
import jp.garrivan.papaikuji.utils.AlertDialogUtil;
import jp.garrivan.papaikuji.utils.Analytics;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.DeviceUtil;
import jp.garrivan.papaikuji.utils.NumberUtil;

public class GroupStatusView  extends LinearLayout {
    /**
     * Held weakly so that this view does not keep the fragment alive; getAnalytics dereferences it
     * without a null check, so it needs reload to have run.
     */
    private WeakReference<GroupStatusFragment> fragmentWeakReference;

    /**
     * Set by casting the constructor's context, so the view must be inflated with an Activity
     * context or the cast throws ClassCastException.
     */
    private Activity mActivity;

    private TextView mSyncStatusTextView;
    private Spinner mRelationshipSpinner;
    private View mUnderRelationshipDivider;
    private TextView mDeviceTextView;
    private ViewGroup mDeviceRow;
    private View mUnderDeviceDivider;
    private ViewGroup mSyncStartDateRow;
    private TextView mSyncStartDateTextView;
    private TextView mDescriptionTextView;

    private ViewGroup mFamilyListContainer;
    private ViewGroup mFamilyList;

    private Button mSyncStartButton;
    private Button mSyncCancelButton;

    /**
     * Stays null until reload, and every task started here reads it.
     */
    private Integer mBabyId;

    /**
     * The caller's own group entry from the last successful load; the spinner listener compares
     * against it, and each family row's stop action passes it as the acting user.
     */
    private GroupUser mGroupUser;
    /**
     * Taken from the load task's result code rather than from the user's status, and it picks
     * whether the start button creates a new group or updates the existing one.
     */
    private boolean alreadyGroupJoined = false;

    public GroupStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public GroupStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    /**
     * Re-creates the fragment reference on every call and reads the baby synchronously from the
     * local database to title the header and both buttons before the async load begins.
     */
    public void reload(GroupStatusFragment fragment, Integer babyId) {
        fragmentWeakReference = new WeakReference<>(fragment);

        this.mBabyId = babyId;

        // findBabyWithId takes the id as a string, and the name is read with no null check, so the
        // id must exist locally.
        Baby baby = new BabyDao(mActivity).findBabyWithId(babyId.toString());
        TextView header = findViewById(R.id.header_title);
        header.setText(getContext().getString(R.string.title_sync_status, baby.getName()));
        mSyncStartButton.setText(getContext().getString(R.string.sync_status_sync_start_button, baby.getName()));
        mSyncCancelButton.setText(getContext().getString(R.string.sync_status_sync_cancel_button, baby.getName()));
        mDeviceTextView.setText(DeviceUtil.getDeviceModelName());

        // Hides the joined-only rows until loadGroupUser returns, so stale rows from an earlier
        // baby are not shown while the load is pending.
        setSyncInfomationsVisibility(GONE);

        // 状況読み込み
        loadGroupUser();
    }

    public void setBackButtonListener(OnClickListener listener) {
        findViewById(R.id.btnBack).setOnClickListener(listener);
    }

    /**
     * Inflates the layout into this view, then finds the child views, and only then wires the
     * spinner and the listeners, because those steps use the fields that loadControl sets.
     */
    private void initial(Context context) {
        inflate(context, R.layout.content_group_sync_status, this);

        mActivity = (Activity)context;

        loadControl();

        setupRelationshipSpinner();

        initEventListener();
    }

    private void loadControl() {
        mSyncStatusTextView = findViewById(R.id.groupSyncStatusTextView);
        mRelationshipSpinner = findViewById(R.id.syncStatus_relationshipSpinner);
        mUnderRelationshipDivider = findViewById(R.id.groupSyncStatusUnderRelationshipDivider);
        mDeviceTextView = findViewById(R.id.groupSyncStatusDeviceTextView);
        mDeviceRow = findViewById(R.id.syncStatusDeviceRow);
        mUnderDeviceDivider = findViewById(R.id.groupSyncStatusUnderDeviceDivider);
        mSyncStartDateRow = findViewById(R.id.syncStatusStartDateRow);
        mSyncStartDateTextView = findViewById(R.id.groupSyncStatusStartDateTextView);
        mDescriptionTextView = findViewById(R.id.groupSyncDescriptionTextView);
        mFamilyListContainer = findViewById(R.id.groupSyncStatusSyncedFamilyListContainer);
        mFamilyList = findViewById(R.id.groupSyncStatusSyncedFamilyList);
        mSyncStartButton = findViewById(R.id.sync_status_sync_start_button);
        mSyncCancelButton = findViewById(R.id.sync_status_sync_cancel_button);
    }

    private void initEventListener() {

        // 転送開始ボタン
        mSyncStartButton.setOnClickListener(view -> {
            // A joined user regenerates the URL through the update task, while a user who has not
            // joined creates a new group with the chosen relationship.
            if(alreadyGroupJoined) {
                confirmSyncUrlRegenerate();
            } else {
                confirmSyncUrlGenerate();
            }
        });

        // 転送キャンセルボタン
        mSyncCancelButton.setOnClickListener(view -> confirmSyncCancel());

        // 自身の関係スピナー
        mRelationshipSpinner.setOnItemSelectedListener(
                new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Logs every selection, including ones caused by setSelection in
                        // renderGroupUserInfo, with the position passed as the fourth parameter.
                        getAnalytics().logEvent("relationship",
                                new Analytics.Param(null, null, null, String.valueOf(position), null, null, null, null));

                        // Sends an update only when the user already has a group entry and the new
                        // position differs from the stored one, so a programmatic setSelection to
                        // the stored value does not trigger a save and reload loop.
                        if(mGroupUser != null && mGroupUser.getRelationship() != position) {
                            updateGroupRelationship(mBabyId, position);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    private void setupRelationshipSpinner() {
        // Items come from the same string array that getRelationshipLabel indexes, so spinner
        // positions and stored relationship values share one numbering.
        ArrayAdapter<String> adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item);
        for (String source : getContext().getResources().getStringArray(R.array.sync_status_relationships)) {
            adapter.add(source);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mRelationshipSpinner.setAdapter(adapter);
    }

    private void renderGroupUserInfo(GroupUser groupUser) {

        // Any status other than 1, or a missing entry, is treated as not synced; only status 1
        // shows the relationship, start date and family list.
        if(groupUser == null || groupUser.getStatus() != 1) {
            // 同期設定が未設定の場合

            mSyncStatusTextView.setText(getContext().getString(R.string.sync_status_sync_status_display, getContext().getString(R.string.sync_status_sync_status_not_synced)));

            mDescriptionTextView.setText(R.string.sync_status_desc);

            // 同期設定関連情報の非表示
            setSyncInfomationsVisibility(GONE);
        } else {
            // mGroupUser is already assigned in loadGroupUser's callback when this runs, so the
            // listener sees equal values here and does not send an update.
            mRelationshipSpinner.setSelection(groupUser.getRelationship());
            Calendar calendar = DateUtil.toCalendar(groupUser.getCreated());
            // Calendar.MONTH is zero-based, hence the +1; a created date in January gives MONTH 0
            // and shows as month 1.
            mSyncStartDateTextView.setText(getContext().getString(
                    R.string.year_month_date
                    , calendar.get(Calendar.YEAR)
                    , calendar.get(Calendar.MONTH) + 1
                    , calendar.get(Calendar.DATE)
            ));

            // For a joined user the start button's label changes from the baby-specific start text
            // to the URL-regenerate text.
            mSyncStartButton.setText(R.string.sync_status_sync_gen_url);
            mDescriptionTextView.setText(R.string.sync_status_description);

            showFamilyList(groupUser);

            // 同期関連情報の表示
            setSyncInfomationsVisibility(VISIBLE);
        }
    }

    /**
     * Toggles as one unit every row that only has meaning after joining, cancel button included;
     * the relationship spinner and status text are not in this set and stay visible.
     */
    private void setSyncInfomationsVisibility(int visibility) {
        mUnderRelationshipDivider.setVisibility(visibility);
        mDeviceRow.setVisibility(visibility);
        mUnderDeviceDivider.setVisibility(visibility);
        mSyncStartDateRow.setVisibility(visibility);
        mFamilyListContainer.setVisibility(visibility);
        mSyncCancelButton.setVisibility(visibility);
    }

    private void showFamilyList(GroupUser myGroupUser) {
        // Clears the earlier rows first, because each reload would otherwise append duplicates.
        mFamilyList.removeAllViews();

        if(myGroupUser.getRelationshipGroupUsers() != null) {
            for (GroupUser groupUser : myGroupUser.getRelationshipGroupUsers()) {
                // 自身は表示しない
                if(NumberUtil.equals(groupUser.getGroupUserId(), myGroupUser.getGroupUserId())) continue;

                mFamilyList.addView(addFamilyItemView(mFamilyList, groupUser));
            }
        }
    }

    private View addFamilyItemView(ViewGroup parent, GroupUser groupUser) {
        // Inflated with attachToRoot false; showFamilyList does the adding, so the row is not
        // attached twice.
        final View familyItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_sync_family, parent, false);

        TextView textView = familyItemView.findViewById(R.id.relationshipNameTextView);
        textView.setText(getRelationshipLabel(groupUser.getRelationship()));

        textView = familyItemView.findViewById(R.id.deviceTextView);
        textView.setText(groupUser.getDevice());

        textView = familyItemView.findViewById(R.id.startDateTextView);
        Calendar calendar = DateUtil.toCalendar(groupUser.getCreated());
        textView.setText(getContext().getString(
                R.string.year_month_date
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH) + 1
                , calendar.get(Calendar.DATE)
        ));

        textView = familyItemView.findViewById(R.id.stopButton);
        // mGroupUser is read when the row is tapped, so the stop action uses the acting user from
        // the latest load.
        textView.setOnClickListener(view -> confirmForceStop(mGroupUser, groupUser));

        return familyItemView;
    }

    /**
     * Only indexes 1 up to length-1 map to a label; 0 and anything outside the array give an empty
     * string, matching validate, which treats position 0 as no choice made.
     */
    private String getRelationshipLabel(int relationship) {
        String[] items = getContext().getResources().getStringArray(R.array.sync_status_relationships);

        if(0 < relationship && relationship < items.length)
            return items[relationship];
        else
            return "";
    }

    /**
     * 他の家族の同期を強制解除する前に確認する
     */
    private void confirmForceStop(GroupUser groupUser, GroupUser lostGroupUser) {
        new AlertDialog.Builder(getContext())
                .setMessage(getContext().getString(R.string.sync_status_messageConfirmGroupForceRemove, getRelationshipLabel(lostGroupUser.getRelationship())))
                .setPositiveButton(R.string.fx_btnOK, (dialogInterface, i) -> forceStop(groupUser, lostGroupUser))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void forceStop(GroupUser groupUser, GroupUser lostGroupUser) {
        // Passes the acting user and only the removed user's id; on success the screen reloads,
        // and on failure only an alert is shown.
        GroupForceRemoveTask getTask = new GroupForceRemoveTask(mActivity, groupUser, lostGroupUser.getGroupUserId());
        getTask.setCallback(new TaskCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
                loadGroupUser();
            }

            @Override
            public void onFailure(Void value) {
                AlertDialogUtil.showAlertDialog(getContext(), getContext().getString(R.string.sync_status_messageFailureGroupRemoveForce), null);
            }
        });
        // The thread-pool executor lets this run alongside other AsyncTasks instead of queuing on
        // the serial default.
        getTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * 同期の設定状態をロード
     */
    private void loadGroupUser() {
        // mBabyId is unboxed by the task constructor, so calling this before reload has set it
        // throws a NullPointerException.
        GroupGetTask getTask = new GroupGetTask(mActivity, mBabyId);
        getTask.setCallback(new TaskCallback<GroupGetTask.Result>() {
            @Override
            public void onSuccess(GroupGetTask.Result result) {
                // Both fields are set before rendering; a success result can still carry a null or
                // non-active groupUser, which renderGroupUserInfo shows as not synced.
                alreadyGroupJoined = (result.resultCode == GroupGetTask.ResultCode.SUCCESS);
                mGroupUser = result.groupUser;
                renderGroupUserInfo(result.groupUser);
            }

            @Override
            public void onFailure(GroupGetTask.Result result) {
                // Failure leaves the earlier mGroupUser, alreadyGroupJoined and rows unchanged.
                AlertDialogUtil.showAlertDialog(getContext(), getContext().getString(R.string.sync_status_messageFailureGroupGet), null);
            }
        });
        getTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private int getSelectedRelationship() {
        return mRelationshipSpinner.getSelectedItemPosition();
    }

    /**
     * Returns a message when position 0 or no item is selected (the spinner returns -1 when
     * empty), and null when the input is acceptable.
     */
    private String validate() {
        if(getSelectedRelationship() <= 0) {
            return getContext().getString(R.string.sync_status_messageSelectRelationship);
        }
        return null;
    }

    /**
     * 転送URL生成の確認
     */
    private void confirmSyncUrlGenerate() {
        // Validation runs before the dialog, so a user without a relationship never reaches the
        // create task.
        String validCheckMessage = validate();
        if(validCheckMessage != null) {
            AlertDialogUtil.showAlertDialog(getContext(), validCheckMessage, null);
            return;
        }

        new AlertDialog.Builder(getContext())
                .setMessage(R.string.sync_status_messageConfirmGroupCreate)
                .setPositiveButton(R.string.fx_btnOK, (dialogInterface, which) -> generateSyncUrl())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private Analytics getAnalytics() {
        return ((MainActivity)fragmentWeakReference.get().getActivity()).getAnalytics();
    }

    /**
     * 転送URLを生成する
     */
    private void generateSyncUrl() {
        // The selected position is read when the task is built, so a later spinner change does not
        // alter this request.
        GroupCreateTask saveTask = new GroupCreateTask(mActivity, mBabyId, getSelectedRelationship());
        saveTask.setCallback(new TaskCallback<String>() {
            @Override
            public void onSuccess(String value) {
                // The string returned on success is the group token; sharing starts only after the
                // user dismisses the completion dialog.
                AlertDialogUtil.showAlertDialog(
                        getContext(),
                        getContext().getString(R.string.sync_status_messageCompleteGroupCreate)
                        ,(dialog, which) -> {
                            shareGroupTokenUrl(value);
                        }
                );
            }

            @Override
            public void onFailure(String value) {
                AlertDialogUtil.showAlertDialog(
                        getContext(),
                        getContext().getString(R.string.sync_status_messageFailureGroupCreate)
                        ,null);
            }
        });
        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 転送を再度設定しなおす前に確認する
     */
    private void confirmSyncUrlRegenerate() {
        // Same relationship check as creation, even though the update task is not given the
        // relationship.
        String validCheckMessage = validate();
        if(validCheckMessage != null) {
            AlertDialogUtil.showAlertDialog(getContext(), validCheckMessage, null);
            return;
        }

        new AlertDialog.Builder(getContext())
                .setMessage(R.string.sync_status_messageConfirmGroupUpdate)
                .setPositiveButton(R.string.fx_btnOK, (dialogInterface, which) -> regenerateSyncUrl())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * 転送を再度設定しなおす
     */
    private void regenerateSyncUrl() {
        // Unlike creation, the request carries only the baby id.
        GroupUpdateTask saveTask = new GroupUpdateTask(mActivity, mBabyId);
        saveTask.setCallback(new TaskCallback<String>() {
            @Override
            public void onSuccess(String value) {
                AlertDialogUtil.showAlertDialog(
                        getContext(),
                        getContext().getString(R.string.sync_status_messageCompleteGroupUpdate)
                        ,(dialog, which) -> {
                            shareGroupTokenUrl(value);
                        }
                );
            }

            @Override
            public void onFailure(String value) {
                AlertDialogUtil.showAlertDialog(
                        getContext(),
                        getContext().getString(R.string.sync_status_messageFailureGroupUpdate)
                        ,null);
            }
        });
        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 転送URLの共有を行う
     */
    private void shareGroupTokenUrl(String groupToken) {
        // The share text is a fixed redirect prefix with the token appended as the last path
        // segment.
        final String applicationUrl = "https://sync.example/redirect/group/" + groupToken;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, applicationUrl);
        intent.setType("text/plain");
        // The view's context is the Activity, so the share chooser starts without a new-task flag.
        getContext().startActivity(intent);

        // Logged once the share intent has been started, whether or not the user completes
        // sharing.
        getAnalytics().logEvent("group", null);
    }

    /**
     * 転送を削除(解除)する前に確認する
     */
    private void confirmSyncCancel() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.sync_status_messageConfirmGroupRemove)
                .setPositiveButton(R.string.fx_btnOK, (dialogInterface, which) -> cancelSync())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * 転送の解除を行う
     */
    private void cancelSync() {
        // On success the user is told first, then loadGroupUser runs, which returns the screen to
        // the not-synced layout if the leave took effect.
        GroupLeaveTask saveTask = new GroupLeaveTask(mActivity, mBabyId);
        saveTask.setCallback(new TaskCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
                AlertDialogUtil.showAlertDialog(getContext(), getContext().getString(R.string.sync_status_messageCompleteRemoveSync), null);

                // 再読込
                loadGroupUser();
            }

            @Override
            public void onFailure(Void value) {
                AlertDialogUtil.showAlertDialog(getContext(), getContext().getString(R.string.sync_status_messageFailureGroupRemove), null);
            }
        });
        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 続柄のみを更新する
     */
    private void updateGroupRelationship(int babyId, int relationship) {
        GroupRelationshipUpdateTask saveTask = new GroupRelationshipUpdateTask(mActivity, babyId, relationship);
        saveTask.setCallback(new TaskCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
                loadGroupUser();
            }

            @Override
            public void onFailure(Void value) {
                // On failure the spinner keeps the new position while mGroupUser keeps the old
                // value, so choosing the same item again still counts as a change and retries.
                AlertDialogUtil.showAlertDialog(getContext(), getContext().getString(R.string.sync_status_messageFailureGroupUpdateRelationship), null);
            }
        });
        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
