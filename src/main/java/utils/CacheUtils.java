/*
 * Keeps all cached values in one private SharedPreferences file. Every read or write reopens it by
 * name through the application context, except the context-taking getLanguage. Writes use apply,
 * so they return at once and reach disk later, while reads in the same process already see them.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.common.base.BaseApplication;

/** The app's key/value cache: one SharedPreferences file, read and written by key. */
public class CacheUtils {
    /**
     * All keys share this file. Renaming it would leave every stored value behind in the old file.
     */
    private static final String FILE_NAME = "app_cache";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        // Needs BaseApplication's context to be set already. Calls made before that must use the
        // Context overloads.
        return prefs(BaseApplication.getContext());
    }

    /** The stored text, or null when the key has none. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background. A
        // following getString therefore sees the value.
        prefs().edit().putString(key, value).apply();
    }

    public static String get(String key) {
        // Same lookup as getString: a missing key gives null.
        return prefs().getString(key, null);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        // Missing keys give 0L, so a stored 0 cannot be told apart from no value.
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * Removing a missing key changes nothing.
     */
    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** The stored language number, or def when none is stored. */
    public static int getLanguage(String key, int def) {
        return getInt(key, def);
    }

    /** The same read through the given context, for attachBaseContext before the application is set. */
    public static int getLanguage(Context context, String key, int def) {
        // Reads through the given context's preferences rather than prefs(), so
        // BaseApplication.getContext is never touched.
        return prefs(context).getInt(key, def);
    }
}
