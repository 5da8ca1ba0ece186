/*
 * Holds one static flag, overwritten on each call whatever activity is passed.
 */
package state;

import android.app.Activity;

/**
 * Tracks whether the app's call screens are in the foreground.
 */
public class AppStateHelper {

    private static boolean inForeground;

    public static void setInForeground(Activity activity, boolean foreground) {
        inForeground = foreground;
    }
}
