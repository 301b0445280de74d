package jp.garrivan.papaikuji.cryanalysis;

import android.app.Activity;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * Records the microphone as AAC (m4a) into a file in the cache directory, for the cry analysis.
 */
public class AudioRecorder {
    private static final String LOG_TAG = "AudioRecorder";
    private static final String RECORD_FILE_NAME = "cry_record.m4a";

    private final File mRecordFile;
    private MediaRecorder mRecorder = null;

    public AudioRecorder(Activity activity) {
        mRecordFile = new File(activity.getCacheDir(), RECORD_FILE_NAME);
    }

    public File getRecordFile() {
        return mRecordFile;
    }

    /**
     * Starts recording; false when the recorder cannot be started.
     */
    public boolean startRecording() {
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "startRecording failed", e);
            mRecorder.release();
            mRecorder = null;
            return false;
        }
    }

    public void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "stopRecording failed", e);
        }
        mRecorder.release();
        mRecorder = null;
    }

    /**
     * Deletes the last record file.
     */
    public void cleanup() {
        if (mRecordFile.exists()) {
            mRecordFile.delete();
        }
    }
}
