/*
 * Records a short audio clip in a full-screen dialog and sends it off to predict why the baby is
 * crying. onCreate reads the baby id and auto-start flag from the arguments and builds the
 * recorder. onViewCreated wires the mic and close buttons and may start recording at once. A
 * CountDownTimer drives the progress bar and, when it ends, stops the recorder and hands the file
 * to CryPredictTask. That task reads the baby's recent care data from ActionDao, calls
 * APIClient.predictVoice off the main thread, then resets the dialog and passes the result to the
 * listener.
 */
package jp.garrivan.papaikuji.cryanalysis;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Baby;
import jp.garrivan.papaikuji.data.model.CryPrediction;
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao;
import jp.garrivan.papaikuji.data.source.remote.api.APIClient;

public class CryAnalysisRecordingDialogFragment extends DialogFragment {
    private static final String LOG_TAG = "CryAnalysisDialog";
    private static final String ARG_BABY_ID = "ARG_BABY_ID";
    private static final String ARG_AUTO_START = "ARG_AUTO_START";
    /**
     * Recording length in seconds; the progress bar and timer work in milliseconds, so 5 becomes
     * 5000.
     */
    private static final int REC_SECONDS = 5;

    private int mBabyId;
    private ImageButton mMicButton;
    private TextView mMessageView;
    private ProgressBar mProgressBar;

    private AudioRecorder mRecorder = null;
    /**
     * Stays true when no arguments were set, so recording then starts without a tap.
     */
    private Boolean mAutoStart = true;

    /**
     * Held weakly and cleared in onDetach; predict passes this same reference object to
     * CryPredictTask.
     */
    private WeakReference<OnFragmentInteractionListener> mListener;

    public CryAnalysisRecordingDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The baby id and auto-start flag go into the arguments for onCreate to read, while the
     * listener is set straight on the field.
     */
    public static CryAnalysisRecordingDialogFragment newInstance(Baby baby, boolean autoStart,
                                                                 OnFragmentInteractionListener listener) {
        CryAnalysisRecordingDialogFragment fragment = new CryAnalysisRecordingDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_AUTO_START, autoStart);
        args.putInt(ARG_BABY_ID, baby.getId());
        fragment.setArguments(args);

        fragment.mListener = new WeakReference<>(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAutoStart = getArguments().getBoolean(ARG_AUTO_START);
            mBabyId = getArguments().getInt(ARG_BABY_ID);
        }
        // One recorder per fragment instance, reused for every attempt.
        mRecorder = new AudioRecorder(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which for a
        // DialogFragment happens after onCreateView returns.
        Window window = getDialog().getWindow();
        if (window != null) {
            //タイトルなしにする
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //背景を透明にする
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.fragment_cry_recording_dialog, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mMessageView = v.findViewById(R.id.cryRecordingMessageTextView);

        mMicButton = v.findViewById(R.id.cryRecordingButton);
        mProgressBar = v.findViewById(R.id.cryRecordingProgressBar);

        mMicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecording();
            }
        });

        // Progress is measured in elapsed milliseconds, so the maximum here matches the timer's
        // total duration.
        mProgressBar.setMax(REC_SECONDS * 1000);
        mProgressBar.setProgress(0);
        mProgressBar.setIndeterminate(false);

        // 閉じるボタン
        v.findViewById(R.id.cryRecordingCloseButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelRecording();
                    }
                }
        );

        // Starts only after the views above are bound, since startRecording updates them.
        if (mAutoStart) {
            startRecording();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // ダイアログを全画面で表示する
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onPause() {
        // Leaving the foreground stops and discards any recording in progress and closes the
        // dialog.
        cancelRecording();
        dismiss();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A CryPredictTask already started keeps its own copy of the reference, so clearing the
        // field does not reach it.
        mListener = null;
    }

    private void startRecording() {
        mRecorder.cleanup();
        // When recording cannot begin, only a toast is shown and the mic button stays visible for
        // another try.
        if (!mRecorder.startRecording()) {
            Toast.makeText(getContext(), R.string.error_record_audio_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        mMessageView.setText(R.string.now_recording_please_let_me_cry);
        mMicButton.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        mProgressBar.setProgress(0);
        // Runs for 5000 ms and ticks about every 33 ms, roughly 30 progress updates per second.
        CountDownTimer timer = new CountDownTimer(1000 * REC_SECONDS, 33) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Turns remaining time into elapsed time, e.g. 3200 ms left gives progress 1800.
                mProgressBar.setProgress((int) ((1000 * REC_SECONDS) - millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The last tick can fall short of the maximum, so the bar is filled explicitly
                // before analysis starts.
                mProgressBar.setProgress(REC_SECONDS * 1000);
                stopRecording();
                mMessageView.setText(R.string.now_analyzing);
                mProgressBar.setVisibility(View.GONE);
                // The file is taken from the recorder only after it has been stopped.
                predict(mRecorder.getRecordFile());
            }
        };
        timer.start();
    }

    private File getSampleFile(){
        String newName = "sample_cry.m4a";
        String outPath = Environment.getExternalStorageDirectory().toString() + "/" + newName;
        File newFile = new File(outPath);
        if (!newFile.exists()) {
            AssetManager asset_manager = getResources().getAssets();
            try {
                InputStream in = asset_manager.open("file/" + newName);
                OutputStream out = new FileOutputStream(outPath);
                byte[] buf = new byte[128 * 1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getLocalizedMessage(), e);
            }
        }
        return newFile;
    }

    /**
     * Shared by the close button and onPause; progress is zeroed so a later start begins from an
     * empty bar.
     */
    private void cancelRecording() {
        stopRecording();
        mRecorder.cleanup();
        mProgressBar.setProgress(0);
        dismiss();
    }

    private void stopRecording() {
        mRecorder.stopRecording();
    }

    /**
     * Puts the dialog back to the tap-the-mic prompt; called from CryPredictTask once the
     * prediction returns.
     */
    private void reset() {
        mMessageView.setText(R.string.please_tap_mic);
        mMicButton.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * AsyncTask.execute runs doInBackground off the main thread and onPostExecute back on it.
     */
    private void predict(File f) {
        CryPredictTask task = new CryPredictTask(this, mBabyId, f, mListener);
        task.execute();
    }

    public interface OnFragmentInteractionListener {
        void onCompleteAnalysis(CryAnalysisRecordingDialogFragment fragment, CryPrediction.Result result);
    }

    /**
     * Static, and it holds the fragment only weakly, so a running task does not keep the dialog
     * alive.
     */
    private static class CryPredictTask extends AsyncTask<Void, Void, CryPrediction.Result> {
        private WeakReference<CryAnalysisRecordingDialogFragment> mFragment;
        private WeakReference<OnFragmentInteractionListener> mListener;

        private int mBabyId;
        private File mVoiceFile;

        CryPredictTask(CryAnalysisRecordingDialogFragment fragment, int babyId, File f,
                       WeakReference<OnFragmentInteractionListener> listener) {
            mFragment = new WeakReference<>(fragment);
            mListener = listener;

            mBabyId = babyId;
            mVoiceFile = f;
        }

        @Override
        protected CryPrediction.Result doInBackground(Void... params) {
            // With no fragment or context it yields a null result, which onPostExecute still hands
            // to the listener if the fragment remains attached.
            if (mFragment.get() == null || mFragment.get().getContext() == null) {
                return null;
            }

            APIClient client = new APIClient(mFragment.get().getContext());
            ActionDao dao = new ActionDao(mFragment.get().getContext());

            // The last milk time, diaper change time, temperature and total sleep minutes are read
            // here on the background thread and sent with the audio; getValue unwraps the API
            // response.
            return client.predictVoice(mVoiceFile, mBabyId,
                    dao.getLastMilkTime(mBabyId),
                    dao.getLastChangeDiapersTime(mBabyId),
                    dao.getLastTemperature(mBabyId),
                    dao.getCurrentTotalSleepMinutes(mBabyId)).getValue();
        }

        @Override
        protected void onPostExecute(CryPrediction.Result result) {
            super.onPostExecute(result);
            // Skips any UI work once the fragment has been collected or detached.
            if (mFragment.get() == null || mFragment.get().isDetached()) {
                return;
            }
            mFragment.get().reset();
            // The reference itself is null when the fragment's listener field was already cleared
            // before predict ran.
            OnFragmentInteractionListener listener = mListener != null ? mListener.get() : null;
            if (listener != null) {
                listener.onCompleteAnalysis(mFragment.get(), result);
            }
        }
    }
}
