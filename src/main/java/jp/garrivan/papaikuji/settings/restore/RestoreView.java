/*
 * A vertical screen where the user enters an email address to request a restore. initial stacks
 * the back-button header and the restore form and wires the button. The button does nothing until
 * reload has supplied the owning RestoreFragment, which the view holds only weakly. startRestore
 * trims and checks the address, logs an analytics event and runs StartRestoreTask with it. The
 * nested task passes the server's Boolean to a callback that shows one of three alert strings.
 */
package jp.garrivan.papaikuji.settings.restore;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import jp.garrivan.papaikuji.MainActivity;
import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.ui.TaskCallback;
import jp.garrivan.papaikuji.utils.AlertDialogUtil;

/**
 * バックアップからの復元を申し込む画面。入力したメールアドレスに復元用のリンクが届く
 */
public class RestoreView extends LinearLayout {
    /**
     * A weak reference keeps this view from holding the fragment alive. Once the fragment is gone,
     * taps are ignored.
     */
    private WeakReference<RestoreFragment> fragmentWeakReference;

    private EditText mEmailInput;

    public RestoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public RestoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    /**
     * Stores the fragment and sets the header title. It relies on initial having already inflated
     * the header.
     */
    public void reload(RestoreFragment fragment) {
        fragmentWeakReference = new WeakReference<>(fragment);

        TextView header = findViewById(R.id.header_title);
        header.setText(R.string.restore_title);
    }

    public void setBackButtonListener(OnClickListener listener) {
        findViewById(R.id.btnBack).setOnClickListener(listener);
    }

    private void initial(Context context) {
        setOrientation(VERTICAL);
        // The header is inflated before the form so that it sits above it in the vertical layout.
        // Both must be inflated before the findViewById calls below.
        inflate(context, R.layout.content_back_button_header, this);
        inflate(context, R.layout.content_restore, this);

        mEmailInput = findViewById(R.id.restore_email_input);
        findViewById(R.id.restore_button).setOnClickListener(view -> startRestore());
    }

    /**
     * 復元用のメールの送信を申し込む
     */
    private void startRestore() {
        RestoreFragment fragment = fragmentWeakReference == null ? null : fragmentWeakReference.get();
        // With no fragment, or a fragment detached from its activity, the tap returns silently
        // with no alert.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        // Surrounding spaces are trimmed before both validation and sending.
        String mailAddress = mEmailInput.getText().toString().trim();
        // An address that fails Patterns.EMAIL_ADDRESS shows restore_alert1, and no request is
        // sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(mailAddress).matches()) {
            AlertDialogUtil.showAlertDialog(getContext(), getContext().getString(R.string.restore_alert1), null);
            return;
        }

        ((MainActivity) fragment.getActivity()).getAnalytics().logEvent("restore", null);

        // The success and failure alerts use this view's context, not the fragment's.
        StartRestoreTask task = new StartRestoreTask(fragment.getActivity(), new TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                AlertDialogUtil.showAlertDialog(getContext(), getContext().getString(R.string.restore_alert2), null);
            }

            @Override
            public void onFailure(Boolean value) {
                AlertDialogUtil.showAlertDialog(getContext(), getContext().getString(R.string.restore_alert3), null);
            }
        });
        // The address is the only parameter; doInBackground reads it as element 0.
        task.execute(mailAddress);
    }

    /**
     * /api/start_restore を呼ぶタスク
     */
    private static class StartRestoreTask extends ProgressAsyncTask<String, Void, Boolean> {
        /**
         * The callback is required by the constructor and is called without a null check.
         */
        private final TaskCallback<Boolean> mCallback;

        StartRestoreTask(Activity activity, TaskCallback<Boolean> callback) {
            super(activity);
            mCallback = callback;
        }

        @Override
        protected Boolean doInBackground(String... mailAddresses) {
            // Returns the Boolean from startRestore as it is.
            return new APIClient(getApplicationContext()).startRestore(mailAddresses[0]);
        }

        @Override
        protected void onPostExecute(Boolean succeeded) {
            super.onPostExecute(succeeded);
            // Success reports true and failure false. The RestoreView callback ignores the value
            // and only chooses the alert.
            if (succeeded) {
                mCallback.onSuccess(true);
            } else {
                mCallback.onFailure(false);
            }
        }
    }
}
