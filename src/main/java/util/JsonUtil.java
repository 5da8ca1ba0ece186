/*
 * Wraps a single shared Gson for both directions. parseObject only forwards to fromJson, so both
 * return null on null text and on any exception the parse throws, never a partly built object.
 */
package util;

import com.google.gson.Gson;

/** Gson in and out; a parse that fails gives null. */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
