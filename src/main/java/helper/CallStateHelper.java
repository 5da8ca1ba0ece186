/*
 * setKeepScreenOn holds the screen on only while the view is shown in a window; a null view is
 * ignored.
 */
package helper;

import android.view.View;

/**
 * Marks a call screen active while it is in the foreground: the screen is kept on during a call
 * and may turn off again once the call screen stops.
 */
public class CallStateHelper {

    public static void setActive(View view, boolean active) {
        if (view != null) {
            view.setKeepScreenOn(active);
        }
    }
}
