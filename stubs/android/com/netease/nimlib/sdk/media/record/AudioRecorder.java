// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): records a voice message with the platform MediaRecorder into the SDK's audio cache folder.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.standin.MiscServiceImpl;

import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private final Runnable reachedMax = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) callback.onRecordReachedMaxTime(maxDuration);
        }
    };

    /** maxDuration in seconds; 0 sets no limit. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        file = new File(MiscServiceImpl.dir(DirCacheFileType.AUDIO), "rec_" + System.currentTimeMillis() + recordType.getFileSuffix());
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            file.delete();
            callback.onRecordFail();
            return;
        }
        recorder = mediaRecorder;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        if (maxDuration > 0) handler.postDelayed(reachedMax, maxDuration * 1000L);
    }

    /** Ends the recording: cancel drops the file, otherwise it is handed over with its length. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) return;
        long length = SystemClock.elapsedRealtime() - startedAt;
        boolean stopped = stop();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (stopped) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            file.delete();
            callback.onRecordFail();
        }
    }

    /** Ends the recording at duration seconds: success hands the file over, otherwise it is dropped. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (recorder == null) return;
        boolean stopped = stop();
        if (isSuccess && stopped) {
            callback.onRecordSuccess(file, duration * 1000L, recordType);
        } else {
            file.delete();
            callback.onRecordFail();
        }
    }

    private boolean stop() {
        handler.removeCallbacks(reachedMax);
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        try {
            mediaRecorder.stop();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            mediaRecorder.release();
        }
    }
}
