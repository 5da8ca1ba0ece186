// Stand-in for Zego Express SDK (im.zego:express-video) ZegoMediaPlayer, the engine's player for local media
// files. It loads a file (its length read with MediaMetadataRetriever), keeps the play position on the clock
// and reports each state change (PLAYING, PAUSING, PLAY_ENDED when the length has played, NO_PLAY) through its
// event handler on the main thread. No sound is produced.
package im.zego.zegoexpress;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.SystemClock;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

import java.io.File;

public class ZegoMediaPlayer {

    /** SDK error code: start before a resource is loaded. */
    private static final int ERROR_NO_FILE_PATH = 1008003;
    /** SDK error code: the file could not be loaded. */
    private static final int ERROR_DEMUX = 1008010;
    /** SDK error code: seek before a resource is loaded. */
    private static final int ERROR_SEEK = 1008016;

    private final Handler mainHandler;
    private IZegoMediaPlayerEventHandler eventHandler;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    private String path;
    private long totalDuration;
    /** Position when playback last started or paused. */
    private long basePosition;
    /** Clock time when playback last started, while PLAYING. */
    private long startedAt;
    private int playVolume = 60;
    private boolean auxEnabled;
    private final Runnable endOfMedia = this::onEnded;

    ZegoMediaPlayer(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        this.eventHandler = handler;
    }

    /** Mixes the player's audio into the published stream. */
    public void enableAux(boolean enable) {
        // The flag is only stored and no audio is mixed here, while the SDK adds the player's
        // audio to the published stream.
        this.auxEnabled = enable;
    }

    public int getPlayVolume() {
        return playVolume;
    }

    public void setPlayVolume(int volume) {
        this.playVolume = Math.max(0, Math.min(200, volume));
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getCurrentProgress() {
        // Progress is worked out from the clock only when asked, and no
        // onMediaPlayerPlayingProgress event is ever sent, while the SDK reports progress to the
        // handler as playback runs.
        if (state == ZegoMediaPlayerState.PLAYING) {
            return Math.min(totalDuration, basePosition + SystemClock.elapsedRealtime() - startedAt);
        }
        return basePosition;
    }

    /** Loads a local file; the callback gets 0 when it exists and can be read. */
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        int errorCode = 0;
        long duration = 0;
        // Only a readable local path loads here, so a network URL fails with ERROR_DEMUX, while
        // the SDK's player also loads network resources.
        if (path == null || !new File(path).canRead()) {
            errorCode = ERROR_DEMUX;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (value != null) {
                    duration = Long.parseLong(value);
                }
            } catch (RuntimeException e) {
                errorCode = ERROR_DEMUX;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        if (errorCode == 0) {
            this.path = path;
            this.totalDuration = duration;
            this.basePosition = 0;
        }
        final int result = errorCode;
        if (callback != null) {
            mainHandler.post(() -> callback.onLoadResourceCallback(result));
        }
    }

    /** Plays the loaded file from its position. */
    public void start() {
        if (path == null) {
            setState(ZegoMediaPlayerState.NO_PLAY, ERROR_NO_FILE_PATH);
            return;
        }
        if (state == ZegoMediaPlayerState.PLAYING) {
            return;
        }
        if (state == ZegoMediaPlayerState.PLAY_ENDED) {
            basePosition = 0;
        }
        play();
    }

    public void pause() {
        if (state != ZegoMediaPlayerState.PLAYING) {
            return;
        }
        basePosition = getCurrentProgress();
        mainHandler.removeCallbacks(endOfMedia);
        setState(ZegoMediaPlayerState.PAUSING, 0);
    }

    public void resume() {
        if (state == ZegoMediaPlayerState.PAUSING) {
            play();
        }
    }

    /** Stops playing and goes back to the start of the file. */
    public void stop() {
        mainHandler.removeCallbacks(endOfMedia);
        basePosition = 0;
        if (state != ZegoMediaPlayerState.NO_PLAY) {
            setState(ZegoMediaPlayerState.NO_PLAY, 0);
        }
    }

    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        final int errorCode = path == null ? ERROR_SEEK : 0;
        if (errorCode == 0) {
            basePosition = Math.max(0, Math.min(totalDuration, millisecond));
            if (state == ZegoMediaPlayerState.PLAYING) {
                mainHandler.removeCallbacks(endOfMedia);
                startedAt = SystemClock.elapsedRealtime();
                mainHandler.postDelayed(endOfMedia, totalDuration - basePosition);
            }
        }
        if (callback != null) {
            mainHandler.post(() -> callback.onSeekToTimeCallback(errorCode));
        }
    }

    /** Called when the engine destroys the player. */
    void release() {
        mainHandler.removeCallbacks(endOfMedia);
        state = ZegoMediaPlayerState.NO_PLAY;
        eventHandler = null;
        path = null;
    }

    private void play() {
        startedAt = SystemClock.elapsedRealtime();
        setState(ZegoMediaPlayerState.PLAYING, 0);
        mainHandler.postDelayed(endOfMedia, totalDuration - basePosition);
    }

    private void onEnded() {
        basePosition = totalDuration;
        setState(ZegoMediaPlayerState.PLAY_ENDED, 0);
    }

    private void setState(ZegoMediaPlayerState newState, int errorCode) {
        state = newState;
        mainHandler.post(() -> {
            IZegoMediaPlayerEventHandler handler = eventHandler;
            if (handler != null) {
                handler.onMediaPlayerStateUpdate(this, newState, errorCode);
            }
        });
    }
}
