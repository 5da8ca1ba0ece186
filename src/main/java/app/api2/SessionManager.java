/*
 * Holds three volatile fields on one shared instance, so a value one thread writes is seen by
 * readers on other threads. onAppForeground records the background duration it is handed, and
 * onSocketOpened stamps the wall-clock time of the call.
 */
package app.api2;

/**
 * The app's session state, told by ForegroundTracker and WebSocketManager: whether the app is in
 * the foreground, how long it last stayed in the background, and when the push socket last opened.
 */
public class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    private volatile boolean foreground;
    private volatile long lastBackgroundDurationMs;
    private volatile long socketOpenedTime;

    public void onAppForeground(long backgroundDurationMs) {
        foreground = true;
        lastBackgroundDurationMs = backgroundDurationMs;
    }

    public void onAppBackground() {
        foreground = false;
    }

    public void onSocketOpened() {
        socketOpenedTime = System.currentTimeMillis();
    }
}
