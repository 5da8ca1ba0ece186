/*
 * Keeps the running Application in a static field for code that has no Context of its own, and
 * holds the screenshot switch that screens read through isScreenCaptureAllowed.
 */
package com.base.common.base;

import android.app.Application;
import android.content.Context;

/** The Application base: keeps the running instance for code that has no Context of its own. */
public class BaseApplication extends Application {
    private static BaseApplication app;
    /**
     * Static and true until setAllowSnapshot changes it, so it lasts for the life of the process.
     */
    private static boolean allowSnapshot = true;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Also set here, before onCreate, so code that runs while the base context is being
        // attached can already find the instance.
        app = this;
    }

    public static BaseApplication getInstance() {
        return app;
    }

    public static BaseApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before attachBaseContext, whereas getContext
        // returns null at that point.
        return app.getApplicationContext();
    }

    /** Set from the launch config's allowSnapshot: false keeps screens out of screenshots. */
    public static void setAllowSnapshot(boolean allow) {
        allowSnapshot = allow;
    }

    public static boolean isScreenCaptureAllowed() {
        return allowSnapshot;
    }
}
