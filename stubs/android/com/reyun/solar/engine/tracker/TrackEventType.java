// Stand-in for com.reyun.solar.engine.tracker.TrackEventType of the Reyun SolarEngine SDK (not served):
// the event types the SDK copy in app/ tracks, each with the event name it is sent under.
package com.reyun.solar.engine.tracker;

public enum TrackEventType {
    TRACK_EVENT_TYPE_APPLICATION_INSTALL("_appInstall"),
    TRACK_EVENT_TYPE_APPLICATION_START("_appStart"),
    TRACK_EVENT_TYPE_APPLICATION_START_SINGLE("_appStart"),
    TRACK_EVENT_TYPE_APPLICATION_QUIT("_appEnd"),
    TRACK_EVENT_TYPE_APPLICATION_PURCHASE("_appPur"),
    TRACK_EVENT_TYPE_APPLICATION_APP_VIEW_SCREEN("_appViewScreen"),
    TRACK_EVENT_TYPE_USER_SET("_userSet"),
    TRACK_EVENT_TYPE_SDK_RECORD("_sdkRecord"),
    TRACK_EVENT_TYPE_DELETE("_delete");

    private final String trackEventName;

    TrackEventType(String trackEventName) {
        this.trackEventName = trackEventName;
    }

    public String getTrackEventName() {
        return trackEventName;
    }

    /** The type builds the records of its own events. */
    public TrackEventType getTracker() {
        return this;
    }
}
