/*
 * Stand-in routes of the attribution SDK's servers (Reyun SolarEngine: the event receiver, the rule
 * server's settings, the attribution service), which the app's copy of the SDK reaches under the
 * setting backend.url. Answers are the SDK's own shape ({status, data}, status 0 = ready), not the
 * app's {code, msg, data}. What the SDK posts is kept here in memory; the attribution of a device
 * is made from the install event that the receiver kept for its distinct id.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AttributionRoutes {
    /** The events the SDK posted to the receiver, in the order received (each as the SDK sent it). */
    public static final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    /** The remote settings the rule server hands out (RemoteConfigLoader's keys); none by default. */
    public static final Map<String, Object> settings = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The attribution requests' bodies, in order. */
    public static final List<JsonObject> attributionRequests = Collections.synchronizedList(new ArrayList<>());

    private AttributionRoutes() {
    }

    public static void install(Backend b) {
        b.route("datareceiver/receive/v1/api", AttributionRoutes::receive);
        b.route("datareceiver/receive/v1/debugApi", AttributionRoutes::receive);
        b.route("rule/config/global/info", r -> answer(0, settings));
        b.route("receiver/api/sdk/attr/v3", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            attributionRequests.add(body);
            JsonObject install = install(body.has("_distinct_id") ? body.get("_distinct_id").getAsString() : null);
            // No install kept for the device yet: not ready, the SDK polls again.
            if (install == null) return answer(1, null);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("_distinct_id", install.get("_distinct_id").getAsString());
            user.put("install_event_id", install.get("_event_id").getAsString());
            user.put("install_time", install.get("_ts").getAsLong());
            Map<String, Object> ua = new LinkedHashMap<>();
            ua.put("user_data", user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ua_data", ua);
            return answer(0, data);
        });
    }

    /** The events a receiver post holds (a JSON array of events); the SDK reads only "status". */
    private static Object receive(Backend.Request r) {
        for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) events.add(e.getAsJsonObject());
        return answer(0, null);
    }

    /** The install event the receiver kept for a distinct id, else null. */
    public static JsonObject install(String distinctId) {
        synchronized (events) {
            for (JsonObject e : events) {
                if ("_appInstall".equals(name(e)) && e.has("_distinct_id")
                        && e.get("_distinct_id").getAsString().equals(distinctId)) return e;
            }
        }
        return null;
    }

    public static String name(JsonObject event) {
        return event.has("_event_name") ? event.get("_event_name").getAsString() : null;
    }

    private static Map<String, Object> answer(int status, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        if (data != null) m.put("data", data);
        return m;
    }
}
