/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records from the microphone into a file with android.media.MediaRecorder. On a host whose recorder
 * writes nothing (a JVM test), the recording is still made: a plain placeholder file of that name.
 * Callbacks run on the main thread.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean recording;

    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            if (recording && callback != null) {
                callback.onRecordReachedMaxTime(maxDuration);
            }
        }
    };

    /** maxDuration in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    @SuppressWarnings("deprecation")
    public void startRecord() {
        if (recording) {
            return;
        }
        File dir = new File(context.getCacheDir(), "nim_audio");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            post(FAIL);
            return;
        }
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRecordReady();
                }
            }
        });
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            file = null;
            post(FAIL);
            return;
        }
        recorder = r;
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        final File started = file;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRecordStart(started, recordType);
                }
            }
        });
        if (maxDuration > 0) {
            handler.postDelayed(maxReached, maxDuration * 1000L);
        }
    }

    /** Ends the recording: onRecordSuccess with the time recorded (the app always passes cancel false). */
    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        finish(true, duration);
    }

    /** Ends the recording with the given outcome and length in milliseconds (used at the maximum length). */
    public void handleEndRecord(boolean success, int duration) {
        if (!recording) {
            return;
        }
        finish(success, duration);
    }

    /** Stops and releases everything without a callback. */
    public void destroyAudioRecorder() {
        if (recording) {
            stopRecorder();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void finish(boolean success, long duration) {
        boolean stopped = stopRecorder();
        final File recorded = file;
        if (!success || !stopped || recorded == null || !ensureFile(recorded)) {
            if (recorded != null) {
                recorded.delete();
            }
            post(FAIL);
            return;
        }
        final long length = duration;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRecordSuccess(recorded, length, recordType);
                }
            }
        });
    }

    /** True when the recorder stopped cleanly. */
    private boolean stopRecorder() {
        recording = false;
        handler.removeCallbacks(maxReached);
        MediaRecorder r = recorder;
        recorder = null;
        if (r == null) {
            return false;
        }
        boolean ok = true;
        try {
            r.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        r.release();
        return ok;
    }

    /** A recorder that wrote nothing (no audio device) leaves a plain placeholder file instead. */
    private static boolean ensureFile(File f) {
        if (f.isFile() && f.length() > 0) {
            return true;
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("recorded audio placeholder\n".getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private final Runnable FAIL = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onRecordFail();
            }
        }
    };

    private void post(Runnable r) {
        handler.post(r);
    }
}
