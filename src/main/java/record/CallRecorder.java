/*
 * Process-wide singleton that counts ended calls and keeps the wall-clock time of the latest end;
 * the activity argument changes neither value.
 */
package record;

import android.app.Activity;

/**
 * Records the calls that ended in this process: how many and when the last one ended.
 */
public class CallRecorder {

    private static final CallRecorder INSTANCE = new CallRecorder();

    private int endedCount;
    private long lastEndedTime;

    public static CallRecorder getInstance() {
        return INSTANCE;
    }

    public void onCallEnded(Activity activity) {
        endedCount++;
        // Milliseconds since the epoch, so a change to the device clock shifts it.
        lastEndedTime = System.currentTimeMillis();
    }
}
