/*
 * Keeps settings in one static HashMap shared by the whole process; a missing key reads as null.
 */
package config;

import java.util.HashMap;

/** Process-wide settings, read by key. */
public class ConfigStore {
    private static final HashMap<Object, Object> values = new HashMap<>();

    public static Object get(Object key) {
        return values.get(key);
    }

    public static void put(Object key, Object value) {
        values.put(key, value);
    }
}
