// Stand-in for com.reyun.solar.engine.db.EventInfo of the Reyun SolarEngine SDK (not served):
// one stored event row (JSON data, id, send state, times, event name, importance).
package com.reyun.solar.engine.db;

public class EventInfo {
    public String eventData;
    public String eventId;
    public int state;
    public long tms;
    public long ts;
    public String trackEventName;
    public int importanceLevel;

    public EventInfo() {
    }

    public EventInfo(String eventData, String eventId, int state, long tms, long ts, String trackEventName, int importanceLevel) {
        this.eventData = eventData;
        this.eventId = eventId;
        this.state = state;
        this.tms = tms;
        this.ts = ts;
        this.trackEventName = trackEventName;
        this.importanceLevel = importanceLevel;
    }
}
