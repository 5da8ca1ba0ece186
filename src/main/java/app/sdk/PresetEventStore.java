/*
 * Process-wide singleton mapping each preset event type to a base JSON object, created through a
 * holder class on the first getInstance call.
 */
package app.sdk;

import com.reyun.solar.engine.infos.PresetEventType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PresetEventStore {
    public Map<PresetEventType, JSONObject> presetEvents;

    public static PresetEventStore getInstance() {
        return PresetCacheHolder.getInstance();
    }

    /**
     * Gets preset event base cache object
     *
     * @param eventName the preset event type
     * @return preset event JSONObject
     */
    public JSONObject getPresetEvent(PresetEventType eventName) {
        // Returns null for any type never put in the map. The map starts empty and is a plain
        // unsynchronized HashMap.
        return this.presetEvents.get(eventName);
    }

    public PresetEventStore() {
        this.presetEvents = new HashMap<>();
    }

    public static final class PresetCacheHolder {
        public static final PresetEventStore instance = new PresetEventStore();

        public static PresetEventStore getInstance() {
            return instance;
        }
    }
}
