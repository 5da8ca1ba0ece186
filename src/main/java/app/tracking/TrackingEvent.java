/*
 * Contract for a tracking event: a name plus JSON properties.
 */
package app.tracking;

import org.json.JSONObject;

public interface TrackingEvent {
    // 事件名
    String getName();

    // 事件可以携带的属性
    JSONObject getProperties();
}
