/*
 * Both steps are skipped, and the event is returned unchanged, when the event or the type is null.
 * Because convert sets the event data, ReportSender.send later keeps it rather than building it
 * again.
 */
package app.track;

import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import app.sdk.DataCollationManager;
import app.send.ReportSender;
import app.util2.CommonUtils;

/**
 * Readies a tracked event for sending on the dispatcher thread: stamps the day's log count of its
 * type on it and builds its event data.
 */
public final class EventConverter {
    public final TrackEventType tracker;

    public EventConverter(TrackEventType tracker) {
        this.tracker = tracker;
    }

    /**
     * Returns the same object it was given, changed in place.
     */
    public TrackEvent convert(TrackEvent track) {
        if (CommonUtils.isNotNull(track) && CommonUtils.isNotNull(tracker)) {
            track.setLogCount(DataCollationManager.getInstance().nextLogCount(tracker));
            track.setTrackEventData(ReportSender.buildRecord(track));
        }
        return track;
    }
}
