/*
 * Keeps a track event type and a delayed flag, and converts events with an EventConverter for that
 * type.
 */
package app.event;

import com.reyun.solar.engine.tracker.TrackEvent;

import app.track.EventConverter;
import com.reyun.solar.engine.tracker.TrackEventType;

/**
 * Readies an event ahead of its sending (the quit event, kept until the session ends) the way the
 * dispatcher does.
 */
public final class EventSerializer {
    public final TrackEventType tracker;
    public final boolean delayed;

    public EventSerializer(TrackEventType tracker, boolean delayed) {
        this.tracker = tracker;
        this.delayed = delayed;
    }

    public TrackEvent serialize(TrackEvent event) {
        // A new EventConverter is built on every call from the stored type.
        return new EventConverter(tracker).convert(event);
    }
}
