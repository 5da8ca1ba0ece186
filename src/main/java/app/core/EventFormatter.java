/*
 * Walks the list once, writing each event as its trackEventName and eventId joined by ":" and
 * separating entries with ", ". A null list gives "null", a null entry prints "null", and an empty
 * list gives "[]".
 */
package app.core;

import com.reyun.solar.engine.db.EventInfo;

import java.util.List;

/**
 * Short log form of a batch of stored events: "[name:id, ...]".
 */
public final class EventFormatter {

    public static String toLogString(List<EventInfo> events) {
        if (events == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < events.size(); i++) {
            EventInfo event = events.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(event == null ? "null" : event.trackEventName + ":" + event.eventId);
        }
        return sb.append("]").toString();
    }
}
