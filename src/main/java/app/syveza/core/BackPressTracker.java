/*
 * Logs one fixed event name with the caller's bundle passed on unchanged.
 */
package app.syveza.core;

import android.os.Bundle;

/** Reports that the user left the profile set-up screen with back, with what was filled in so far. */
public class BackPressTracker {
    public void report(Bundle bundle) {
        FirebaseTracker.getInstance().logEventWithParams("select_sex_back", bundle);
    }
}
