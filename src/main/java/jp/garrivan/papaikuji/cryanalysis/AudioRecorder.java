/*
 * Records 16 kHz mono 16-bit PCM from the microphone on a worker thread and, once stopped, writes
 * it as one WAV file in the cache directory. startRecording opens the AudioRecord and starts the
 * thread. The thread buffers every sample in memory until the volatile flag is cleared.
 * stopRecording clears the flag, waits for the thread to write the file, then releases the
 * recorder. The file path is fixed, so each recording overwrites the previous one until cleanup
 * deletes it.
 */
package jp.garrivan.papaikuji.cryanalysis;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone as 16-bit mono PCM into a WAV file in the cache directory, for the cry analysis.
 */
public class AudioRecorder {
    private static final String LOG_TAG = "AudioRecorder";
    private static final String RECORD_FILE_NAME = "cry_record.wav";
    private static final int SAMPLE_RATE = 16000;

    private final File mRecordFile;
    private AudioRecord mRecord = null;
    private Thread mThread = null;
    /**
     * Volatile so the worker thread sees a stop request made on the calling thread.
     */
    private volatile boolean mRecording = false;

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
        // The minimum size can be a negative error code. The AudioRecord constructor then throws,
        // and the catch below turns that into false.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            mRecord.startRecording();
        } catch (Exception e) {
            Log.e(LOG_TAG, "startRecording failed", e);
            if (mRecord != null) {
                mRecord.release();
                mRecord = null;
            }
            return false;
        }
        mRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeWav(bufferSize);
            }
        });
        mThread.start();
        return true;
    }

    /**
     * Reads the microphone until stopped, then writes the samples with a WAV header.
     */
    private void writeWav(int bufferSize) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        while (mRecording) {
            int read = mRecord.read(buffer, 0, buffer.length);
            if (read > 0) {
                pcm.write(buffer, 0, read);
            }
        }
        // Built only after recording ends, because both size fields need the data length; e.g. 3 s
        // of audio gives 16000 × 2 × 3 = 96000 data bytes and a RIFF size of 96036.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.size()).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.size());
        try (FileOutputStream out = new FileOutputStream(mRecordFile)) {
            out.write(header.array());
            pcm.writeTo(out);
        } catch (IOException e) {
            Log.e(LOG_TAG, "writing " + mRecordFile + " failed", e);
        }
    }

    public void stopRecording() {
        if (mRecord == null) {
            return;
        }
        mRecording = false;
        try {
            // Joining first ensures the file is written and the worker has stopped reading from
            // mRecord before it is stopped and released.
            mThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mRecord.stop();
        mRecord.release();
        mRecord = null;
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
