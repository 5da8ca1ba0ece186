/*
 * Declares a playback session tracker that is fed AnalyticsListener.EventTime callbacks for
 * session creation, resumption, finish and playback-state changes. It hands out string session ids
 * derived from a timeline and a media period, and reports session lifecycle to the one
 * SessionListener set through setListener.
 */
package app.player;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;

public interface MetricsSessionManager {

    void onSessionResumed(AnalyticsListener.EventTime eventTime);

    void onSessionFinished(AnalyticsListener.EventTime eventTime);

    String getActiveSessionId();

    void onSessionCreated(AnalyticsListener.EventTime eventTime);

    void setListener(SessionListener listener);

    void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int newPlaybackState);

    String createSessionId(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId);

    /**
     * Receives the lifecycle events a MetricsSessionManager reports, each tagged with the affected
     * session id.
     */
    interface SessionListener {

        void onSessionStarted(AnalyticsListener.EventTime eventTime, String sessionId, String currentSessionId);

        void onSessionStateUpdated(AnalyticsListener.EventTime eventTime, String sessionId, boolean result);

        void onSessionEnded(AnalyticsListener.EventTime eventTime, String sessionId);

        void onSessionDiscarded(AnalyticsListener.EventTime eventTime, String sessionId);
    }
}
