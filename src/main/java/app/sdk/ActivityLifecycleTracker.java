/*
 * Turns activity lifecycle callbacks into session-start, page-view and quit events. Started
 * activities are tracked by hash code. When the last one stops, a SessionTimer waits about 30
 * seconds and then reports the quit with the session duration; a resume before then cancels it. A
 * background handler thread keeps a serialized quit event and a timestamp in DataStore, rewriting
 * the timestamp each second. If the process dies before the timer fires, recoverPendingExit sends
 * that cached quit at the next session start. Page views are built off the main thread, and each
 * page's title and event name are passed on as referrer fields of the next page view.
 */
package app.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import app.core.StartupConfig;
import app.core.OsUtil;
import app.core.SessionRecorder;
import app.core.SettingsStore;
import app.tracking.AutoTrackFilter;
import app.tracking.TrackingConfig;
import app.tracking.TrackingEvent;
import app.tracking.TrackingExempt;
import app.util2.DataStore;
import app.util2.CommonUtils;
import app.view.ViewTreeUtils;
import app.event.EventSerializer;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Handler message codes. 1001 sends any cached quit and then builds a new one, 1002 builds and
     * stores the quit event, and 1003 stamps the exit time and repeats every second.
     */
    private static final int HANDLE_APP_LAST_RECORD = 1001;
    private static final int HANDLE_SEND_EXIT_EVENT = 1002;
    private static final int HANDLE_APP_EXIT_RECORD = 1003;
    /**
     * DataStore keys: a positive EXIT_APP_TIME marks a quit that was never reported, and
     * SE_APP_END_DATA holds that quit event in serialized form.
     */
    private static final String EXIT_APP_TIME = "exit_app_time";
    private static final String SE_APP_END_DATA = "se_appEnd_data";

    /**
     * SessionTimer sets this to 0 after it reports a quit, which makes the next resume open a new
     * session whatever the gap.
     */
    public long lastPauseTime = -1L;
    /**
     * Both flags are refreshed from SettingsStore in sendQuitEvent and passed to
     * SessionRecorder.record on every exit-time stamp.
     */
    public boolean trackQuitEnabled = true;
    public boolean isFirstDay = true;
    /**
     * Created minus destroyed activities; at zero or below, onActivityDestroyed cancels a pending
     * quit timer.
     */
    public int activityCount = 0;
    public long sessionStartTime = 0L;
    /**
     * Hash codes of activities started but not yet stopped; an empty set after a stop means no
     * activity is visible.
     */
    public final Set<Integer> startedActivityHashes = new HashSet<>();
    public WeakReference<ActivityLifecycleTracker> selfRef = new WeakReference<>(this);
    public SessionTimer sessionTimer;
    public Handler handler;
    /**
     * Serialized quit event from the latest sendQuitEvent, null until that first runs.
     */
    public TrackEvent exitRecord;
    public GlobalLayoutWatcher pageWatcher;

    public ActivityLifecycleTracker() {
        initHandler();
    }

    /**
     * The handler thread is never quit. If setup throws, handler stays null and postHandlerMessage
     * silently drops every message.
     */
    public final void initHandler() {
        try {
            HandlerThread thread = new HandlerThread("SE_APPEND_DATA_THREAD ");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case HANDLE_APP_LAST_RECORD:
                            recoverPendingExit();
                            break;
                        case HANDLE_SEND_EXIT_EVENT:
                            sendQuitEvent();
                            break;
                        case HANDLE_APP_EXIT_RECORD:
                            recordExitTime();
                            break;
                    }
                }
            };
        } catch (Exception e) {
            SdkGlobal.getInstance().getLogger().logException(e);
        }
    }

    /**
     * Identity is by hashCode only, so two activities with equal hash codes count as one.
     */
    public boolean isActivityStarted(Activity currentActivity) {
        if (CommonUtils.isNotNull(startedActivityHashes) && CommonUtils.isNotNull(currentActivity)) {
            return startedActivityHashes.contains(currentActivity.hashCode());
        }
        return false;
    }

    /**
     * Consumes the cached quit before anything else so it is sent at most once: both keys are
     * removed before sending. It then always chains to building a fresh quit event for the new
     * session.
     */
    public final void recoverPendingExit() {
        try {
            if (DataStore.getInstance().getLong(EXIT_APP_TIME, 0L) > 0) {
                DataStore.getInstance().remove(EXIT_APP_TIME);
                String data = DataStore.getInstance().getString(SE_APP_END_DATA, "");
                DataStore.getInstance().remove(SE_APP_END_DATA);
                if (CommonUtils.isNotEmpty(data)) {
                    SessionRecorder.sendCachedExit(data);
                }
            }
            postHandlerMessage(HANDLE_SEND_EXIT_EVENT, 0L);
        } catch (Exception e) {
            SdkGlobal.getInstance().getLogger().logException(e);
        }
    }

    /**
     * Each run stores the current time and posts itself again after 1000 ms. The loop continues
     * until clearExitRecord removes the pending message.
     */
    public final void recordExitTime() {
        DataStore.getInstance().putLong(EXIT_APP_TIME, SystemClock.elapsedRealtime());
        SessionRecorder.record(sessionStartTime, exitRecord, trackQuitEnabled, isFirstDay);
        postHandlerMessage(HANDLE_APP_EXIT_RECORD, 1000);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
        // clearExitRecord resets this to the current time rather than 0, so this branch only runs
        // for the first created activity.
        if (sessionStartTime == 0L) {
            sessionStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
        if (activityCount <= 0 && CommonUtils.isNotNull(sessionTimer)) {
            sessionTimer.stop();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastPauseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (CommonUtils.isNull(activity)) {
            return;
        }
        // Coming back before the countdown ends cancels the pending quit. The cancelled timer
        // stays referenced, which the next test relies on.
        if (CommonUtils.isNotNull(sessionTimer)) {
            sessionTimer.stop();
        }
        long currentStartTime = SystemClock.elapsedRealtime();
        // Example: paused at 100000 ms and resumed at 135000 ms gives a gap of 35000, which is at
        // least 30000, and a timer exists, so a new session starts. After the timer has already
        // reported a quit, lastPauseTime is 0 and the first test matches instead.
        if (lastPauseTime == 0 || (currentStartTime - lastPauseTime >= 30000 && CommonUtils.isNotNull(sessionTimer))) {
            trackAppStart();
            scheduleRecovery();
        }
        if (CommonUtils.isNotNull(pageWatcher)) {
            pageWatcher.attach();
        }
        // Each resume builds the page view on a new single-thread executor, keeping JSON and
        // annotation work off the main thread.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                trackPageView(activity);
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (CommonUtils.isNull(activity)) {
            return;
        }
        if (CommonUtils.isNotNull(pageWatcher)) {
            pageWatcher.attach();
        }
        if (isActivityStarted(activity)) {
            removeStartedActivity(activity);
            // The last visible activity has stopped. A configuration change such as rotation is
            // skipped because the same screen restarts at once.
            if (CommonUtils.isNotNull(startedActivityHashes) && startedActivityHashes.size() <= 0) {
                if (activity.isChangingConfigurations()) {
                    return;
                }
                // A new timer is made each time because a cancelled java.util.Timer cannot
                // schedule tasks again.
                sessionTimer = new SessionTimer(selfRef);
                sessionTimer.start();
            }
        }

    }

    /**
     * Stops the once-a-second exit stamping and drops the cached quit so the next start does not
     * send it again. It also restarts session timing from now.
     */
    public final void clearExitRecord() {
        if (CommonUtils.isNotNull(handler)) {
            handler.removeMessages(HANDLE_APP_EXIT_RECORD);
            DataStore.getInstance().remove(EXIT_APP_TIME);
            DataStore.getInstance().remove(SE_APP_END_DATA);
            sessionStartTime = SystemClock.elapsedRealtime();
        }
    }

    public final void removeStartedActivity(Activity activity) {
        if (CommonUtils.isNotNull(startedActivityHashes)) {
            startedActivityHashes.remove(activity.hashCode());
        }
    }

    public final void trackAppStart() {
        // A fresh session id is set before the start event so that the event carries it.
        SdkGlobal.getInstance().setSessionId(OsUtil.generateUuid());
        SolarTracker.getInstance().trackEvent(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START, "", null, null, null));
    }

    public final void trackPageView(Activity activity) {
        if (CommonUtils.isNull(activity) || !SolarTracker.getInstance()._sdkEnable) {
            return;
        }
        // Any of these filter results skips the page view. The annotation check below also skips
        // it.
        if (AutoTrackFilter.getInstance().isAutoTrackIgnored() ||
                !AutoTrackFilter.getInstance().getIgnoreSdk() ||
                AutoTrackFilter.getInstance().isIgnoredActivity(activity)) {
            return;
        }
        TrackingExempt annotation = activity.getClass().getAnnotation(TrackingExempt.class);
        if (!CommonUtils.isNull(annotation)) {
            return;
        }
        JSONObject properties = null;
        JSONObject params = null;
        String eventName = "";
        try {
            params = new JSONObject();
            String titleName = StartupConfig.getPageTitle(activity);
            if (!CommonUtils.isEmpty(titleName)) {
                params.put("_page_title", titleName);
            }
            String pageName = activity.getClass().getCanonicalName();
            if (!CommonUtils.isEmpty(pageName)) {
                params.put("_page_name", pageName);
            }

            // Referrer chaining: if the previous page stored title "Home" and this page's title is
            // "Cart", this event gets _referrer_title "Home", and "Cart" is then stored for the
            // next page.
            String referrerTitle = TrackingConfig.getInstance().getChannelId();
            if (CommonUtils.isNotEmpty(referrerTitle)) {
                params.put("_referrer_title", referrerTitle);
            }
            TrackingConfig.getInstance().setChannelId(titleName);
            // Holds the previous page's event name. It is replaced below with this page's name,
            // which is empty unless the activity implements TrackingEvent, so a following page
            // then omits _referrer_name.
            String referrerName = TrackingConfig.getInstance().getAppKey();
            if (CommonUtils.isNotEmpty(referrerName)) {
                params.put("_referrer_name", referrerName);
            }
            if(activity instanceof TrackingEvent){
                TrackingEvent trackingEvent = (TrackingEvent) activity;
                eventName = trackingEvent.getName();
                properties = trackingEvent.getProperties();
            }
            TrackingConfig.getInstance().setAppKey(eventName);

        } catch (JSONException e) {
            // A JSON failure leaves params partly filled and the page view is still sent.
            SdkGlobal.getInstance().getLogger().logException(e);
        }

        SolarTracker.getInstance().trackEvent(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_APP_VIEW_SCREEN, "", null, params, properties));
    }

    public void scheduleRecovery() {
        // Starts the chain 1001, then 1002, then 1003 on the handler thread.
        postHandlerMessage(HANDLE_APP_LAST_RECORD, 0L);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (CommonUtils.isNull(activity)) {
            return;
        }
        // The activity is counted as started before the exemption check, so exempt activities
        // still keep the session open.
        addStartedActivity(activity);
        if (!AutoTrackFilter.getInstance().isAutoTrackIgnored() && AutoTrackFilter.getInstance().getIgnoreAutoTrack()) {
            TrackingExempt annotation = activity.getClass().getAnnotation(TrackingExempt.class);
            if (!CommonUtils.isNull(annotation)) {
                return;
            }
            // The newest started activity replaces any earlier watcher; resume and stop only
            // re-attach this one.
            pageWatcher = new GlobalLayoutWatcher(new WeakReference<>(activity));
        }

    }

    public final void postHandlerMessage(int what, long delayTime) {
        if (CommonUtils.isNull(handler)) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = what;
        // A delay of 0 or less sends at once.
        if (delayTime > 0) {
            handler.sendMessageDelayed(message, delayTime);
        } else {
            handler.sendMessage(message);
        }
    }

    public final void addStartedActivity(Activity activity) {
        if (!isActivityStarted(activity) && CommonUtils.isNotNull(startedActivityHashes)) {
            startedActivityHashes.add(activity.hashCode());
        }
    }

    public final void sendQuitEvent() {
        // The setting named after the quit event type defaults to true when absent.
        trackQuitEnabled = SettingsStore.getBooleanOr(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT.getTrackEventName(),true);
        isFirstDay = SettingsStore.getBooleanOr("is_frist_day", true);
        TrackEvent quitEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "", null, null, null, true);
        EventSerializer eventSerializer = new EventSerializer(quitEvent.getTrackEventType().getTracker(), true);
        exitRecord = eventSerializer.serialize(quitEvent);
        // Only a non-empty serialized quit is cached, and only then does the exit-time stamping
        // loop begin.
        if (CommonUtils.isNotNull(exitRecord) && CommonUtils.isNotEmpty(exitRecord.toString())) {
            DataStore.getInstance().putStringValue(SE_APP_END_DATA, exitRecord.toString());
            postHandlerMessage(HANDLE_APP_EXIT_RECORD, 0);
        }
    }

    // Counts down one-second ticks, then reports the app quit event.
    public static class SessionTimer {
        public final Timer timer = new Timer();
        /**
         * The first tick runs at 0 ms. The ticks at 0 to 29 s count 30 down to 0, and the tick at
         * about 30 s reports the quit.
         */
        public int countdown = 30;
        public ActivityLifecycleTracker tracker;

        /**
         * If the reference is empty, tracker stays null and the quit is later sent without a
         * duration.
         */
        public SessionTimer(WeakReference<ActivityLifecycleTracker> reference) {
            if (CommonUtils.isNotNull(reference)) {
                try {
                    this.tracker = reference.get();
                } catch (Exception e) {
                }
            }
        }

        public void start() {
            if (CommonUtils.isNull(timer)) {
                return;
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (countdown > 0) {
                        countdown--;
                    } else {
                        TrackEvent quitEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "", null, null, null);
                        if (CommonUtils.isNotNull(tracker)) {
                            // Example: session started at 50000 ms and the tick runs at 250000 ms,
                            // giving a duration of 200000 ms.
                            quitEvent.setDuration(SystemClock.elapsedRealtime() - tracker.sessionStartTime);
                            tracker.lastPauseTime = 0L;
                            tracker.clearExitRecord();
                        }
                        SolarTracker.getInstance().trackEvent(quitEvent);
                        // Cancelling here makes this the only report from this timer.
                        timer.cancel();
                    }
                }
            }, 0, 1000);
        }

        public void stop() {
            if (CommonUtils.isNotNull(timer)) {
                timer.cancel();
            }

        }
    }

    /**
     * On every global layout of the activity's root view, hands the activity and view to
     * ViewTreeUtils.processLayout.
     */
    public static class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        public final WeakReference<Activity> activityRef;
        public Activity activity;
        public ViewGroup rootView;

        /**
         * Copies the activity out of the weak reference into a plain field at construction.
         */
        public GlobalLayoutWatcher(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
            if (CommonUtils.isNotNull(this.activityRef)) {
                try {
                    activity = this.activityRef.get();
                } catch (Exception e) {
                }
            }
            if (CommonUtils.isNotNull(this.activity)) {
                rootView = ViewTreeUtils.getRootView(activity, true);
            }
        }

        @Override
        public void onGlobalLayout() {
            if (CommonUtils.isNotNull(rootView) && CommonUtils.isNotNull(activity)) {
                ViewTreeUtils.processLayout(activity, rootView);
            }
        }

        /**
         * Re-reads the root view before registering, because it may have changed since
         * construction.
         */
        public void attach() {
            if (CommonUtils.isNotNull(activity)) {
                rootView = ViewTreeUtils.getRootView(activity, true);
            }
            if (CommonUtils.isNotNull(rootView)) {
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }

    }
}
