/*
 * Lifecycle callbacks that count started activities to detect when the whole app moves between
 * foreground and background, and that force portrait on activities created in landscape. The first
 * start after a background period records startTime, opens the WebSocket if the agreement flag is
 * cached, switches NIM status-bar notifications to the foreground config, and passes
 * SessionManager the time spent away. The last stop records stopTime, switches the notification
 * config back, and notifies SessionManager. isInBackground guards both transitions so each one
 * fires once per switch.
 */
package app.syveza.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.syveza.app.mvp.application.MyApplication;
import com.netease.nimlib.sdk.NIMClient;

import java.util.Objects;

import app.api2.SessionManager;
import utils.CacheUtils;
import app.websocket.WebSocketManager;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities between onActivityStarted and onActivityStopped; it reaches 1 on entering
     * the foreground and 0 on leaving it.
     */
    public int activityCount = 0;
    /**
     * Set at class load and on each foreground entry. Because stopTime starts at 0, the first gap
     * passed to SessionManager is startTime minus 0, which is the full epoch milliseconds.
     */
    public static long startTime=System.currentTimeMillis();
    public static long stopTime = 0;

    public static  boolean isInBackground= true;
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only a landscape configuration at creation triggers the portrait request; activities
        // created in portrait keep their own requested orientation.
        int originalOrientation = activity.getResources().getConfiguration().orientation;

        // 锁定 Activity 的方向
        if (originalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        if (activityCount == 1) {
            if(isInBackground){
                isInBackground=false;
                startTime = System.currentTimeMillis();
                // Touches StartupConfig on each foreground entry so its singleton exists; the
                // result is used only for the null check.
                Objects.requireNonNull(StartupConfig.getInstance());
                if (CacheUtils.getBoolean("is_agree_agreement",false)){
                    WebSocketManager.INSTANCE.connect();
                }
                // 在应用进入前台时恢复状态栏内容
                NIMClient.updateStatusBarNotificationConfig(MyApplication.getInstance().createStatusBarConfig(false));
                SessionManager.INSTANCE.onAppForeground(startTime-stopTime);
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // Uses <= 0 rather than == 0, so the background transition still fires if the count ever
        // drops below zero.
        if (activityCount <=0) {
            if(!isInBackground){
                isInBackground=true;
                stopTime = System.currentTimeMillis();
                Log.e("090909","-----onActivityStopped--close---" +System.currentTimeMillis() );
                NIMClient.updateStatusBarNotificationConfig(MyApplication.getInstance().createStatusBarConfig(true));
                SessionManager.INSTANCE.onAppBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("startAppTime", activity.getClass().getName() + "EndTime----" + System.currentTimeMillis());
    }

}
