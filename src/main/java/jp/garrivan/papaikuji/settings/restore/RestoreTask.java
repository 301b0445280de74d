/*
 * Restores a user's records from the server in the background and reports the outcome on screen.
 * doInBackground fetches the babies for this phone id and user code, wipes the local database,
 * stores and re-registers each baby, then downloads actions page by page. Finally it saves the
 * first stored baby's id in preferences. Its Boolean result picks between a toast plus
 * onRestoreSuccess and an alert plus onRestoreFailure. The screen is kept on from onPreExecute
 * until onPostExecute.
 */
package jp.garrivan.papaikuji.settings.restore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.Baby;
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao;
import jp.garrivan.papaikuji.data.source.local.dao.BabyDao;
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger;
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;
import jp.garrivan.papaikuji.data.source.remote.api.APIResponse;
import jp.garrivan.papaikuji.data.source.remote.api.value.RestoreActionCountMessage;
import jp.garrivan.papaikuji.ui.ProgressAsyncTask;
import jp.garrivan.papaikuji.utils.DeviceUtil;

public class RestoreTask extends ProgressAsyncTask<String, Integer, Boolean> {

	private static final String TAG = "RestoreTask";
	/**
	 * May be null; every callback is guarded by a null check.
	 */
	private final RestoreListener listener;
	private final WeakReference<Context> context;
	private final APIClient apiClient;

	public interface RestoreListener {
		void onRestoreSuccess();
		void onRestoreFailure();
	}

	public RestoreTask(Activity activity, RestoreListener listener) {
		super(activity);
		this.listener = listener;
		// Holds the application context rather than the activity itself, and the API client is
		// built from it.
		context = new WeakReference<>(getActivity().getApplicationContext());
		apiClient = new APIClient(context.get());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Keeps the device awake during a possibly long restore; onPostExecute removes the flag.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected Boolean doInBackground(String... strings) {
		// The first argument is the user code; without it the task fails before any network call.
		if ((strings == null) || (strings.length == 0)) {
			return false;
		}

		String userCode = strings[0];
		APIResponse<List<Baby>> apiResponse = apiClient.getRestoreBabies(DeviceUtil.getPhoneId(context.get()), userCode);
		if (!apiResponse.isResultSuccess()) {
			return false;
		}

		// Reached only after the babies request succeeds, so a failed first request leaves local
		// data untouched.
		clearDataBase();
		restoreBabies(apiResponse.getValue());
		// A failed action download makes the whole restore report failure.
		if (!restoreActions(userCode)) {
			return false;
		}

		// The final result depends on whether any baby now exists locally.
		return initApplication();
	}

	private void restoreBabies(List<Baby> babies) {
		BabyDao babyDao = new BabyDao(getActivity());
		// Babies are first stored in bulk, then registerBaby runs on each one, skipping null
		// entries.
		babyDao.addBabies(babies);
		for (Baby baby : babies) {
			registerBaby(babyDao, baby);
		}
		Log.d(TAG, "babies restore done.");
	}

	private boolean restoreActions(String userCode) {
		APIResponse<RestoreActionCountMessage> apiResponse = apiClient.getRestoreActionCount(userCode);
		if (!apiResponse.isResultSuccess()) {
			return false;
		}
		RestoreActionCountMessage actionCount = apiResponse.getValue();
		// A missing count body means there is nothing to fetch, which counts as success.
		if (actionCount == null) {
			return true;
		}
		Log.d(TAG, "actions restore start. count=" + actionCount.count + ", limit=" + actionCount.limit + ", pages=" + actionCount.pages);
		ActionDao actionDao = new ActionDao(getActivity());
		// Pages run from 1 to pages inclusive, so pages=3 requests 1, 2, 3; the first failed page
		// returns false and keeps the pages already stored.
		for (int i = 1; i <= actionCount.pages; i++) {
			APIResponse<List<Action>> response = apiClient.getRestoreActions(userCode, i);
			if (response.isResultSuccess()) {
				List<Action> actions = response.getValue();
				actionDao.addActionBabies(actions);
			} else {
				return false;
			}
			Log.d(TAG, "actions restore done. page=" + i);
		}
		return true;
	}

	private void clearDataBase() {
		DataSQLiteManger manger = DataSQLiteManger.getInstance(getApplicationContext());
		manger.open();
		manger.clearDatabase();
	}

	private void registerBaby(BabyDao dao, Baby baby) {
		if (baby == null) {
			return;
		}

		// A failed registration is ignored, so the baby keeps the status it was stored with.
		APIClient apiClient = new APIClient(getApplicationContext());
		APIResponse<Void> apiResponse = apiClient.registerBaby(baby);
		if (apiResponse.isResultSuccess()) {
			//サーバに登録成功
			//こどものステータスを更新する
			baby.setStatus(0);
			dao.updateStatusBaby(baby);
		}
	}

	private boolean initApplication(){
		BabyDao dao = new BabyDao(getActivity());
		List<Baby> babies = dao.getAllBabies();
		// With no babies stored, the restore reports failure even though every request succeeded.
		if (babies != null && babies.size() > 0) {
			//こどもを登録済み
			//一人目のこどものデータ取得
			Baby baby = babies.get(0);
			//アプリのデータに選択したこどものIDを保存
			DataPreferenceManager preferenceManager = DataPreferenceManager.getInstance(getActivity());
			// The first baby in the list becomes the selected one; its id is saved as a string.
			preferenceManager.writeStringData("_pref-item_baby-id_", String.valueOf(baby.getId()));
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		super.onPostExecute(aBoolean);
		// Removes the keep-screen-on flag set in onPreExecute.
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// When the context is not valid, no toast, dialog or listener call happens.
		if(!isValidContext()) {
			return;
		}
		if (aBoolean) {
			Toast.makeText(getActivity(),
				getActivity().getString(R.string.restore_toast),
				Toast.LENGTH_LONG).show();
			if(listener != null){
				listener.onRestoreSuccess();
			}
		} else {
			// Passing a null click listener means the OK button only dismisses the dialog.
			new AlertDialog.Builder(getActivity())
				.setMessage(getActivity().getString(R.string.restore_alert4))
				.setPositiveButton(getActivity().getString(R.string.fx_btnOK), null)
				.show();
			if(listener != null){
				listener.onRestoreFailure();
			}
		}
	}
}
