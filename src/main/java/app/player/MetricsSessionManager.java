package app.player;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public interface MetricsSessionManager {

    void onSessionResumed(AnalyticsEvents.EventTime eventTime);

    void onSessionFinished(AnalyticsEvents.EventTime eventTime);

    String getActiveSessionId();

    void onSessionCreated(AnalyticsEvents.EventTime eventTime);

    void setListener(SessionListener listener);

    void onPlaybackStateChanged(AnalyticsEvents.EventTime eventTime, int newPlaybackState);

    /**
     * The id is built from both the timeline and the media period id, so the same period in a
     * different timeline may get a different id.
     */
    String createSessionId(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId);

    interface SessionListener {

        /**
         * Each callback carries the sessionId it refers to.
         */
        void onSessionStarted(AnalyticsEvents.EventTime eventTime, String sessionId, String currentSessionId);

        void onSessionStateUpdated(AnalyticsEvents.EventTime eventTime, String sessionId, boolean result);

        void onSessionEnded(AnalyticsEvents.EventTime eventTime, String sessionId);

        void onSessionDiscarded(AnalyticsEvents.EventTime eventTime, String sessionId);
    }
}
