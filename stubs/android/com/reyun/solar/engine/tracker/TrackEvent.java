// Stand-in for com.reyun.solar.engine.tracker.TrackEvent of the Reyun SolarEngine SDK (not served):
// one tracked event (type, custom name, predefined data, params, custom properties) with its id and time,
// and the event data the SDK builds for it before sending.
package com.reyun.solar.engine.tracker;

import org.json.JSONObject;

import java.util.UUID;

public class TrackEvent {
    private final TrackEventType trackEventType;
    private final String customEventName;
    private final JSONObject predefinedData;
    private final JSONObject params;
    private final JSONObject customData;
    private final boolean delayed;
    private final String uuid = UUID.randomUUID().toString();
    private final long trackTime = System.currentTimeMillis();
    private JSONObject trackEventData;
    private long duration;
    private int logCount;

    public TrackEvent(TrackEventType trackEventType, String customEventName, JSONObject predefinedData,
                      JSONObject params, JSONObject customData) {
        this(trackEventType, customEventName, predefinedData, params, customData, false);
    }

    public TrackEvent(TrackEventType trackEventType, String customEventName, JSONObject predefinedData,
                      JSONObject params, JSONObject customData, boolean delayed) {
        this.trackEventType = trackEventType;
        this.customEventName = customEventName;
        this.predefinedData = predefinedData;
        this.params = params;
        this.customData = customData;
        this.delayed = delayed;
    }

    /** The event a handler message carries, or null when it carries something else. */
    public static TrackEvent wrapTrackEvent(Object obj) {
        return obj instanceof TrackEvent ? (TrackEvent) obj : null;
    }

    public TrackEventType getTrackEventType() {
        return trackEventType;
    }

    /** The custom name, or the type's event name when none was given. */
    public String getCustomEventName() {
        if (customEventName == null || customEventName.isEmpty()) {
            return trackEventType == null ? "" : trackEventType.getTrackEventName();
        }
        return customEventName;
    }

    public JSONObject getPredefinedData() {
        return predefinedData;
    }

    public JSONObject getParams() {
        return params;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    /** The event data built for sending; null until it is built. */
    public JSONObject getTrackEventData() {
        return trackEventData;
    }

    public void setTrackEventData(JSONObject trackEventData) {
        this.trackEventData = trackEventData;
    }

    public String getUuid() {
        return uuid;
    }

    public long getTrackTime() {
        return trackTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getLogCount() {
        return logCount;
    }

    public void setLogCount(int logCount) {
        this.logCount = logCount;
    }

    /** The built event data as JSON text, "" before it is built. */
    @Override
    public String toString() {
        return trackEventData == null ? "" : trackEventData.toString();
    }
}
