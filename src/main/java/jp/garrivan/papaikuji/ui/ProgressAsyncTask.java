/*
 * An AsyncTask base that shows a dialog holding a plain ProgressBar in onPreExecute and dismisses
 * it in onPostExecute or onCancelled. The activity is held weakly and is checked for finishing or
 * destruction before the dialog is created or dismissed. The application context stays available
 * to subclasses for work that does not need the screen.
 */
package jp.garrivan.papaikuji.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * 実行中はスピナーのダイアログを表示する AsyncTask
 */
@SuppressWarnings("deprecation")
public abstract class ProgressAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Weak so that a running task does not keep the activity alive.
     */
    private final WeakReference<Activity> mActivity;
    private final Context mApplicationContext;
    private final boolean mCancelable;
    private Dialog mProgressDialog;

    public ProgressAsyncTask(Activity activity) {
        this(activity, false);
    }

    public ProgressAsyncTask(Activity activity, boolean cancelable) {
        mActivity = new WeakReference<>(activity);
        // Taken while the activity is known to be present, so getApplicationContext still works
        // after the weak reference has been cleared.
        mApplicationContext = activity.getApplicationContext();
        mCancelable = cancelable;
    }

    protected Activity getActivity() {
        return mActivity.get();
    }

    protected Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * 画面がまだ有効かどうか
     */
    protected boolean isValidContext() {
        Activity activity = getActivity();
        // Also false once the activity has been garbage collected.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // If the screen is already gone, no dialog is created, and the later dismiss step only
        // clears the null field.
        if (isValidContext()) {
            mProgressDialog = new Dialog(getActivity());
            mProgressDialog.setContentView(new ProgressBar(getActivity()));
            mProgressDialog.setCancelable(mCancelable);
            mProgressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        dismissProgress();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        dismissProgress();
    }

    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing() && isValidContext()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dismiss is skipped because the activity is gone, so later calls
        // find nothing to dismiss.
        mProgressDialog = null;
    }
}
