/*
 * Many method names lead to four outputs. debug and info are gated by the final debug flag, while
 * warn and the logError forms always write. Every message goes through String.valueOf, so a null
 * message is logged as the text null.
 */
package app.log;

import android.util.Log;

/**
 * Log of the attribution SDK (tags "SolarEngineSDK.*"). Errors and warnings always go to logcat;
 * debug and info only while debug logging is on.
 */
public class SdkLogger {
    /**
     * Fixed at construction; switching debug output on or off needs a new logger.
     */
    public final boolean debug;

    public SdkLogger(boolean debug) {
        this.debug = debug;
    }

    public void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void d(String tag, String msg) {
        debug(tag, msg);
    }

    public void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public void i(String tag, String msg) {
        info(tag, msg);
    }

    public void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * log and logMessage write at info level, so they too are silent unless debug is on.
     */
    public void log(String tag, String msg) {
        info(tag, msg);
    }

    public void logMessage(String tag, String msg) {
        info(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void logWarning(String tag, String msg) {
        warn(tag, msg);
    }

    public void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void logError(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public void error(String tag, String msg, Throwable t) {
        logError(tag, msg, t);
    }

    public void reportError(String tag, String msg, Throwable t) {
        logError(tag, msg, t);
    }

    public void logException(String tag, String msg, Throwable t) {
        logError(tag, msg, t);
    }

    /**
     * Uses the fixed tag and the throwable's toString as its message, with the stack trace
     * attached; the other single-Throwable methods all end here.
     */
    public void logError(Throwable t) {
        Log.e("SolarEngineSDK", String.valueOf(t), t);
    }

    public void error(Throwable t) {
        logError(t);
    }

    public void e(Throwable t) {
        logError(t);
    }

    public void report(Throwable t) {
        logError(t);
    }

    public void logException(Throwable t) {
        logError(t);
    }

    public void logThrowable(Throwable t) {
        logError(t);
    }

    public void reportException(Throwable t) {
        logError(t);
    }

    public void reportThrowable(Throwable t) {
        logError(t);
    }
}
