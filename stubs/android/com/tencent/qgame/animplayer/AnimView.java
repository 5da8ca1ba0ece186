// Stand-in for Tencent VAP (io.github.tencent:vap) AnimView, the view that plays a VAP (alpha MP4) animation.
// Nothing is decoded or drawn: a play of a readable file reports its start, then its completion once the
// video's length (read with MediaMetadataRetriever; 0 when unknown) has passed; a file that can't be read
// reports a failure. Callbacks come on the main thread.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {

    /** VAP error type: the file can't be opened. */
    private static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private boolean mute;
    private boolean running;
    private final Runnable complete = () -> {
        running = false;
        if (animListener != null) {
            animListener.onVideoComplete();
        }
    };

    public AnimView(Context context) {
        super(context);
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Only stored: nothing plays here, while VAP's AnimView silences the video's own sound track.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAnimListener(IAnimListener listener) {
        this.animListener = listener;
    }

    /** Plays the file once; a play that is running is stopped first. */
    public void startPlay(File file) {
        if (running) {
            stopPlay();
        }
        if (file == null || !file.canRead()) {
            mainHandler.post(() -> {
                if (animListener != null) {
                    animListener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, "can't read " + file);
                }
            });
            return;
        }
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                duration = Long.parseLong(value);
            }
        } catch (RuntimeException ignored) {
            // The length stays unknown; the play completes at once.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        running = true;
        mainHandler.post(() -> {
            if (running && animListener != null) {
                animListener.onVideoStart();
            }
        });
        // No frames are decoded, so onVideoRender is never called, while VAP calls it for each
        // rendered frame.
        mainHandler.postDelayed(complete, duration);
    }

    /** Stops a running play; the listener hears onVideoDestroy. */
    public void stopPlay() {
        mainHandler.removeCallbacks(complete);
        if (!running) {
            return;
        }
        running = false;
        mainHandler.post(() -> {
            if (animListener != null) {
                animListener.onVideoDestroy();
            }
        });
    }
}
