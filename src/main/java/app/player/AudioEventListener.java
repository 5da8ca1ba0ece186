/*
 * Declares one callback contract for audio playback. It merges Media3's player, media source,
 * bandwidth meter and DRM session listener interfaces, then adds its own audio decoder, sink,
 * rendering and session hooks, plus bindPlayer and release. Most added methods take a Media3
 * object or plain values directly rather than an AnalyticsListener.EventTime, so implementations
 * receive no event timestamp with them.
 */
package app.player;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.List;

/**
 * Every method declared here is abstract, so an implementation must define all of them on top of
 * whatever the four extended Media3 interfaces leave abstract.
 */
public interface AudioEventListener extends Player.Listener,
    MediaSourceEventListener, BandwidthMeter.EventListener, DrmSessionEventListener {

    /**
     * Its parameter list differs from Player.Listener's onEvents(Player, Player.Events), so this
     * is an overload and does not replace that callback.
     */
    void onEvents(AnalyticsListener listener);

    void onAudioInputFormatSelected(Format format, DecoderReuseEvaluation evaluation);

    void onAudioDecoderReleased(String decoderName);

    void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation evaluation);

    void onAudioSessionCounters(DecoderCounters counters);

    void onMediaPeriodsChanged(List<MediaSource.MediaPeriodId> list, MediaSource.MediaPeriodId mediaPeriodId);

    void onAudioCodecError(Exception exc);

    void onAudioSinkWriteError(Exception exc);

    void onAudioDecoderSelected(String decoderName);

    void onAudioSessionPosition(long offset, int count);

    void onAudioRenderingStarted(Object surface, long decodeTime);

    void onAudioRenderingBuffer(int bufferCount, long timestampUs);

    void onAudioDecoderEnabled(DecoderCounters counters);

    void bindPlayer(Player player, Looper looper);

    void onAudioUnderrun(int bufferSize, long bufferDuration, long elapsedTime);

    void onAudioDecoderDisabled(DecoderCounters counters);

    void onAudioSinkError(Exception exc);

    void onAudioDecoderCounters(DecoderCounters counters);

    void onAudioDisabled(AudioSink.AudioTrackConfig config);

    void onAudioDecoderInitializing(String decoderName, long startTime, long endTime);

    void release();

    void onAudioDecoderInitialized(String decoderName, long duration, long timestampUs);

    void onAudioPositionAdvancing(long position);

    void onAudioEnabled(AudioSink.AudioTrackConfig config);

    void onAudioSinkFlushed();
}
