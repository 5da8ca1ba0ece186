/*
 * Runs the SDK startup sequence and the bookkeeping around it. This covers attribution requests
 * and replay of cached results, install and app-start events, a first-day time window, UUID and
 * distinct id setup, tracking switches based on local event table limits, and a per-day log
 * counter. init calls these steps in a fixed order on the calling thread. Attribution, event
 * trimming and network-callback registration are each handed to a fresh single-thread executor.
 * Persistent state lives in SettingsStore keys such as install_send, attribution_cache and the
 * first-day keys, and runtime state is pushed onto the SdkGlobal instance.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.util.Log;

import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import app.queue.PendingTaskQueue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.Executors;

import app.db.EventDbManager;
import app.report.DebugReporter;
import app.report.DelayDeeplinkTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AdIdManager;
import app.core.DeviceIdCollector;
import app.core.OsUtil;
import app.core.RecordHelper;
import app.core.RemoteConfigLoader;
import app.core.SettingsStore;
import app.util2.ContextHelper;
import app.util2.CommonUtils;

public final class DataCollationManager {
    private DataCollationManager() {}
    public static DataCollationManager getInstance() {
        return Holder.get();
    }

    public void init() {
        // When checkDebug is true, remote settings and the first attribution request are both
        // skipped.
        if (!sdk().checkDebug()) {
            RemoteConfigLoader.applyRemoteSettings();
            requestAttributionAsync();
        }
        ContextHelper.fetchInstallReferrer(sdk().getAppContext());
        AdIdManager.startAdidCollection(sdk().getAppContext());
        generateUuid();
        initDistinctId();
        // syncTrackSwitch runs before the install and start events are tracked, so the enable
        // flags and the stored first-day window are set first. On a first launch,
        // trackFirstDayInstall then replaces that window.
        syncTrackSwitch();
        sendInstallIfNeeded();
        flushPendingTasks();
        trackFirstDayInstall();
        initDeferredTasks();
        sendAppStart();
        scheduleInstallTimer();
        startFlushTimer();
        startReporting();
        restoreAttributionAsync();
    }

    /**
     * 查询归因信息
     */
    public void checkAttribution() {
        ResultCallback callback = sdk().getConfig().getAttributionCallback();
        long firstRequestTime = SettingsStore.getLong("first_request_attr_time", 0L);
        long now = System.currentTimeMillis();
        int maxDays = sdk().getReportConfig().attributionExpireDays;

        // A stored value of 0 means no first request was ever recorded, so the expiry check is
        // skipped.
        if (firstRequestTime > 0L) {
            long diff = now - firstRequestTime;
            // A non-positive setting falls back to 15 days. For example, 15 * 24 * 60 * 60 * 1000
            // = 1,296,000,000 ms. The 24L makes the product long, so large day counts do not
            // overflow int.
            long maxMillis = (maxDays <= 0 ? 15 : maxDays) * 24L * 60L * 60L * 1000L;

            // Expiry is reported only when a callback exists. With no callback, the code falls
            // through and still fetches attribution.
            if (diff > maxMillis && CommonUtils.isNotNull(callback)) {
                RecordHelper.recordTrackEvent(20009, "get attribution failed,errorCode:1004",
                        null, "SolarEngineSDK.DataCollationManager",
                        "checkAndGetAttribution()", 0);
                callback.onError(1004);
                return;
            }
        }

        // Each call creates a new executor. Failures are recorded under 20005 and logged, not
        // thrown to the caller.
        Executors.newSingleThreadExecutor().submit(() -> {
            try {
                AttributionManager.getInstance().fetchAttribution();
            } catch (Exception e) {
                RecordHelper.recordTrackEvent(20005, e.toString(), null,
                        "SolarEngineSDK.DataCollationManager", "getAttribution()", 0);
                sdk().getNetOptions().logException(e);
            }
        });
    }

    public final void restoreAttributionAsync() {
        Executors.newSingleThreadExecutor().submit(this::restoreAttribution);
    }

    public final void requestAttributionAsync() {
        Executors.newSingleThreadExecutor().submit(() -> AttributionManager.getInstance().requestAttribution());
    }

    /**
     * Runs only on the executor from restoreAttributionAsync, so the sleep below blocks that
     * worker thread, not the caller.
     */
    private void restoreAttribution() {
        String attrCache = SettingsStore.getString("attribution_cache", "");
        // A cached attribution JSON is replayed straight to the callback, and no network request
        // is made. A cache that fails to parse is logged, and nothing is requested either.
        if (CommonUtils.isNotEmpty(attrCache)) {
            ResultCallback callback = sdk().getConfig().getAttributionCallback();
            try {
                callback.onSuccess(new JSONObject(attrCache));
            } catch (JSONException e) {
                sdk().getNetOptions().logException(e);
            }
            return;
        }

        boolean installSend = SettingsStore.getBooleanOr("install_send", false);
        if (!installSend) {
            try {
                // If install has not been sent yet, the method waits 3 s and then reads both the
                // database and the flag again. It requests attribution only if there is still no
                // install event stored and the flag is still false; otherwise it does nothing.
                Thread.sleep(3000);
                boolean hasEvent = EventDbManager.getInstance().hasAppInstallEvent();
                boolean installSent = SettingsStore.getBooleanOr("install_send", false);
                if (!hasEvent && !installSent) {
                    checkAttribution();
                }
            } catch (InterruptedException e) {
                sdk().getNetOptions().logException(e);
            }
        } else {
            checkAttribution();
        }
    }

    public final void startReporting() {
        // Reporting through DebugReporter is switched on only outside debug model.
        if (!sdk().getConfig().isDebugModel()) {
            DebugReporter.getInstance().setEnabled(true);
            DebugReporter.getInstance().flushAsync();
        }
    }

    public final void startFlushTimer() {
        Timer timer = new Timer();
        // The same Timer is handed to the FlushTask and stored on SdkGlobal, so both refer to one
        // timer.
        sdk().setFlushTask(new FlushTask(timer));
        sdk().setFlushTimer(timer);
    }

    public final void scheduleInstallTimer() {
        boolean installSend = SettingsStore.getBooleanOr("install_send", false);
        if (!installSend) {
            // A startup timer task is created only while install_send is false.
            new StartupTimerTask(new Timer());
        }
    }

    public final void flushPendingTasks() {
        PendingTaskQueue q = sdk().getTimeSync();
        // The queue is flushed only when it exists and reports pending tasks.
        if (CommonUtils.isNotNull(q) && q.hasPendingTasks()) {
            q.flush();
        }
    }

    /**
     * Called from initDeferredTasks on its executor, so trimming and callback registration stay
     * off the init thread.
     */
    private void initBackgroundTasks() {
        trimOldEvents();
        registerNetworkCallback();
    }

    public final void trimOldEvents() {
        Executors.newSingleThreadExecutor().submit(() -> EventDbManager.getInstance().deleteTrackEvents(3));
    }

    public final void registerNetworkCallback() {
        Executors.newSingleThreadExecutor().submit(() -> {
            try {
                Context ctx = sdk().getAppContext();
                if (CommonUtils.isNotNull(ctx)) {
                    // Any failure here, including a missing ConnectivityManager call permission,
                    // is caught and logged, so init is not affected.
                    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkRequest req = new NetworkRequest.Builder().build();
                    NetworkStateCallback cb = new NetworkStateCallback();
                    if (CommonUtils.isNotNull(cm) && CommonUtils.isNotNull(req)) {
                        cm.registerNetworkCallback(req, cb);
                    }
                }
            } catch (Exception e) {
                sdk().getNetOptions().logException(e);
            }
        });
    }

    public final void initDeferredTasks() {
        Executors.newSingleThreadExecutor().submit(this::initBackgroundTasks);
    }

    @SuppressLint("SimpleDateFormat")
    public final void trackFirstDayInstall() {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");

        boolean first = SettingsStore.getBooleanOr("is_frist_day", true);
        String firstStart = SettingsStore.getString("frist_day_start_time", "");

        // First launch: the flag defaults to true and no start date is stored. The method saves
        // the window, stores the date and tracks an install event. When lifecycle callbacks are
        // supported, only the main process tracks it.
        if (first && CommonUtils.isEmpty(firstStart)) {
            SettingsStore.putBoolean2("is_frist_day", true);
            long now = System.currentTimeMillis();
            saveFirstDayInterval(now);
            SettingsStore.putString2("frist_day_start_time", fmt.format(new Date(now)));
            if (sdk().supportsLifecycleCallbacks()) {
                if (sdk().isMainProcess) {
                    SolarTracker.getInstance().trackEvent(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL,"",null,null,null));
                }
            } else {
                SolarTracker.getInstance().trackEvent(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL,"",null,null,null));
            }
        }

        // firstStart was read before the block above, so this does not run on the same call that
        // stored the date. On a later launch, the flag is cleared once today's yyyy-MM-dd string
        // differs from the stored one.
        if (first && CommonUtils.isNotEmpty(firstStart)) {
            String today = fmt.format(new Date(System.currentTimeMillis()));
            String start = SettingsStore.getString("frist_day_start_time", "");
            if (!today.equals(start)) {
                SettingsStore.putBoolean2("is_frist_day", false);
            }
        }
    }

    public final void saveFirstDayInterval(long now) {
        try {
            // Example: now = 5,400,000 gives aligned = 3,600,000, start = -82,800,000 and end =
            // 93,600,000, a 49-hour window around the hour.
            long aligned = now - now % 3600000L; // 向下取整到整点
            long start = aligned - 86400000L;    // -24h
            long end = aligned + 90000000L;      // +25h
            // The window is set on the event cache for this run and persisted so
            // applyFirstDayInterval can restore it on later launches.
            sdk().getEventCache().setFirstDayStartInterval(start);
            sdk().getEventCache().setFirstDayEndInterval(end);
            SettingsStore.putLong2("first_day_start_time_interval", start);
            SettingsStore.putLong2("first_day_end_time_interval", end);
        } catch (Exception e) {
            sdk().getNetOptions().logException(e);
        }
    }

    public final void applyFirstDayInterval() {
        // Both values stay 0 if the window was never saved.
        long start = SettingsStore.getLong("first_day_start_time_interval", 0L);
        long end = SettingsStore.getLong("first_day_end_time_interval", 0L);
        sdk().getEventCache().setFirstDayStartInterval(start);
        sdk().getEventCache().setFirstDayEndInterval(end);
    }

    public final void generateUuid() {
        // A new random UUID is made on every call and overwrites the stored one, so each init gets
        // a fresh value.
        String uuid = UUID.randomUUID().toString();
        sdk().getSender().setUuid(uuid);
        SettingsStore.putString2("UUID", uuid);
    }

    @SuppressLint("LongLogTag")
    public final void initDistinctId() {
        DistinctIdSetter initCallback = sdk().getInitCallback();
        String distinctId = SettingsStore.getStringOrEmpty("distinct_id");
        int type = SettingsStore.getInt("distinct_id_type", -1);

        // A stored distinct id is reapplied with its type, which is -1 if missing, and the init
        // callback gets 0. The callback is not invoked on the other path here.
        if (!CommonUtils.isEmpty(distinctId)) {
            Log.e("SolarEngineSDK.DataCollationManager", "solar engine SDK init success!");
            OsUtil.storeDistinctId(distinctId, type);
            if (CommonUtils.isNotNull(initCallback)) {
                initCallback.onInitCompleted(0);
            }
        } else {
            OsUtil.initDistinctId();
        }
    }

    public final void collectDeviceIds() {
        DeviceIdCollector.collectDeviceIds(sdk().getAppContext());
    }

    public final void syncTrackSwitch() {
        // Device ids are collected before the limits are checked.
        collectDeviceIds();
        // Debug model checks the se_debug_track_event table and sets the tracking flag. Otherwise
        // se_track_event controls setEnabled.
        if (sdk().getConfig().isDebugModel()) {
            boolean enable = isTrackAllowed("se_debug_track_event");
            sdk().setTrackingEnabled(enable);
        } else {
            boolean enable = isTrackAllowed("se_track_event");
            sdk().setEnabled(enable);
        }

        applyFirstDayInterval();
    }

    public final void sendInstallIfNeeded() {
        boolean installSend = SettingsStore.getBooleanOr("install_send", false);
        // The delayed deeplink is fetched only when it is enabled and install has not been sent.
        if (sdk().getConfig().isDelayDeeplinkEnabled() && !installSend) {
            new DelayDeeplinkTask().fetch();
        }
    }

    public final void sendAppStart() {
        // With lifecycle callbacks, secondary processes skip the start event and the recovery
        // schedule.
        if (sdk().supportsLifecycleCallbacks() && !sdk().isMainProcess) {
            return;
        }
        SolarTracker.getInstance().trackEvent(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START,"",null,null,null));
        sdk().getLifecycleCallbacks().scheduleRecovery();
    }

    public final boolean isTrackAllowed(String event) {
        long size = EventDbManager.getInstance().getTableSize(event);
        // Size is checked first, so the count query is skipped when the table is already at or
        // over 33,554,432.
        if (size >= 33554432L) {
            return false;
        }
        long count = EventDbManager.getInstance().countRecords(event);
        // For example, 9,999 records is allowed and 10,000 is not.
        return count < 10000;
    }

    @SuppressLint("SimpleDateFormat")

    public synchronized int nextLogCount(TrackEventType eventType) {
        if (eventType == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START_SINGLE ||
                eventType == TrackEventType.TRACK_EVENT_TYPE_USER_SET) {
            // These two event types always get 0 and never touch the counter.
            return 0;
        }

        @SuppressLint("SimpleDateFormat")
        String today = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis()));
        // With no key stored, the default is today, so the first call takes the same-day branch:
        // it writes 1 and returns 1.
        String storedDate = SettingsStore.getString("current_date", today);
        int storedCount = SettingsStore.getInt("log_count", 0);

        if (CommonUtils.isNotEmpty(storedDate) && !today.equals(storedDate)) {
            SettingsStore.putString2("current_date", today);
            SettingsStore.putInt2("log_count", 2);
            storedCount = 1;
        } else if (CommonUtils.isNotEmpty(storedDate) && today.equals(storedDate)) {
            SettingsStore.putString2("current_date", today);
            SettingsStore.putInt2("log_count", storedCount + 1);
        }
        return storedCount + 1;
    }

    /* ---------------- singleton holder ---------------- */
    private static final class Holder {
        private static final DataCollationManager INSTANCE = new DataCollationManager();

        static DataCollationManager get() {
            return INSTANCE;
        }
    }

    /* ---------------- util ---------------- */
    private SdkGlobal sdk() {
        // Shorthand for the shared SdkGlobal instance used by every step above.
        return SdkGlobal.getInstance();
    }
}
