/*
 * Forwards messages to android.util.Log at debug, info, warn or error level. The overloads without
 * a tag use the fixed TAG. The others pass the caller's tag unchanged, and several names map to
 * the same level.
 */
package utils;

import android.util.Log;

/** Log wrapper with the app's tag where none is given. */
public class DebugLog {
    /**
     * The shared tag for the overloads that take no tag. Filtering logcat by it shows only their
     * output.
     */
    private static final String TAG = "DebugLog";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        // debug, d and log with a tag all write at the same debug level.
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        // The only warn-level entry point.
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
