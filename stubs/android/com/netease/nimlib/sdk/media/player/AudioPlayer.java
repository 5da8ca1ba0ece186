// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): plays a voice message's file with the platform MediaPlayer.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final String path;
    private final OnPlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                listener.onPlaying(player.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /** Prepares the file on the given audio stream (AudioManager.STREAM_*) and plays it. */
    public void start(int audioStreamType) {
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setAudioStreamType(audioStreamType);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(mp -> {
                if (player != mp) return;
                mp.start();
                listener.onPrepared();
                handler.post(progress);
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (player != mp) return;
                release();
                listener.onCompletion();
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (player != mp) return true;
                release();
                listener.onError("MediaPlayer error " + what + "/" + extra);
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    /** Stops playing; a player that was playing reports onInterrupt. */
    public void stop() {
        if (player == null) return;
        release();
        listener.onInterrupt();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** msec from the start of the file. */
    public void seekTo(int msec) {
        if (player != null) player.seekTo(msec);
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            try {
                old.stop();
            } catch (IllegalStateException ignored) {
            }
            old.release();
        }
    }
}
