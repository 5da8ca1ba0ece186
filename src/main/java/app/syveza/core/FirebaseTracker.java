/*
 * Lazily creates one shared wrapper around FirebaseAnalytics, tags it with the current user's id,
 * and forwards event names with optional parameters to it. release clears both static fields, so
 * the next getInstance builds a fresh wrapper for whichever user is then logged in.
 */
package app.syveza.core;

import android.os.Bundle;

import com.syveza.app.mvp.application.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker{
    public FirebaseTracker(){
        analytics = FirebaseAnalytics.getInstance(MyApplication.getInstance());
        // The user id is set only here, at construction, so a user change needs release before it
        // is reflected.
        analytics.setUserId(String.valueOf(MyApplication.getCurrentUser().getId()));

    }
    public static void release(){
        instance = null;
        analytics = null;
    }
    public static FirebaseAnalytics analytics;
    public static volatile FirebaseTracker instance;

    public static FirebaseTracker getInstance() {
        if (instance == null) {
            instance = new FirebaseTracker();
        }
        return instance;
    }

    public void logEvent(String event) {
        logEventWithParams(event, null);
    }

    public void logEventWithParams(String event,Bundle bundle) {
        if (bundle == null) bundle = new Bundle();
        analytics.logEvent(event, bundle);
    }
}
