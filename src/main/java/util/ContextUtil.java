/*
 * Unwraps ContextWrapper layers down to an activity and checks its lifecycle; anything that is not
 * an activity counts as usable.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Tells whether a context can still be used to load into views. */
public class ContextUtil {

    /** True for null, and for an activity (or a wrapper of one) that is finishing or destroyed. */
    public static boolean isInvalid(Context context) {
        if (context == null) {
            return true;
        }
        // Stops at the first Activity, since Activity is itself a ContextWrapper; a null or
        // self-referencing base ends the walk so it cannot loop forever.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) break;
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        // Application and service contexts end here and count as valid.
        return false;
    }
}
