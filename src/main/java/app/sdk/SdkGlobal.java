/*
 * Process-wide singleton holding the SDK's shared state: context, app key, config, session id,
 * logger, HTTP client, device info, id and session helpers, the flush timer and the track
 * dispatcher. init must run first. It checks the context, the pre-init flag, the app key and the
 * request options in that order, and reports the first failure through the init callback as a
 * numeric code. Helpers are built only after all checks pass. Some getters create their object
 * lazily when init has not run, while others return null until then. In multi-process use, the
 * main process writes the session id to storage and the other processes read it back.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.db.SolarEngineContentProvider;
import com.reyun.solar.engine.reporter.ReporterType;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import app.core.OsUtil;
import app.core.SettingsStore;
import app.db.EventDbManager;
import app.init.Bootstrap;
import app.legacy.HttpClient;
import app.legacy.RequestInfo;
import app.log.DefaultSdkLogger;
import app.log.SdkLogger;
import app.queue.PendingTaskQueue;
import app.config.AdIdConfig;
import app.tracking2.AdIdState;
import app.tracking2.IdentityInfo;
import app.state.SessionState;
import app.util2.DataStore;
import app.util2.DeviceInfo;
import app.util2.CommonUtils;

/**
 * The type Sdk global.
 *
 */
public final class SdkGlobal {
    public WebAppBridge store;
    /**
     * Stays empty until init resolves it from the running process list.
     */
    public String processName = "";
    public String sessionId;
    public String appKey;
    public Context appContext;
    /**
     * volatile, so a value written by init or getSender is visible to other threads without
     * locking.
     */
    public volatile AdIdState sender;
    public IdentityInfo eventStore;
    public SessionState eventCache;
    public PendingTaskQueue timeSync;
    public String cacheDir;
    public AdIdConfig reportConfig;
    public boolean enabled = true;
    public boolean debug;
    public boolean trackingEnabled = true;
    public boolean multiProcess = false;
    /**
     * Defaults to true, so a process that never ran init takes the main-process path in
     * getSessionId.
     */
    public boolean isMainProcess = true;
    /**
     * Set only by init, and only when multi-process support is on.
     */
    public boolean contentProviderAvailable = false;
    public long initCostMs;
    public SdkLogger netOptions;
    public HttpClient httpClient;
    public SdkConfig config;
    public ActivityLifecycleTracker lifecycleCallbacks;
    public SettingsStore preferences;
    public ReporterType reporterType;
    public DistinctIdSetter initCallback;
    public DeviceInfo deviceInfo;
    public Timer flushTimer;
    public FlushTask flushTask;
    public TrackDispatcher trackDispatcher;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static SdkGlobal getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Gets init cost ms.
     *
     * @return the init cost ms
     */
    public long getInitCostMs() {
        return initCostMs;
    }

    /**
     * Sets init cost ms.
     *
     * @param initCostMs the init cost ms
     */
    public void setInitCostMs(long initCostMs) {
        this.initCostMs = initCostMs;
    }

    /**
     * Init.
     *
     * @param context   the context
     * @param appKey the app key
     * @param listener  the init callback
     */
    public void init(Context context, String appKey, String userId, SdkConfig config, DistinctIdSetter listener) {
        // Timing starts before any validation and stops after EventDbManager init; it excludes the
        // asynchronous collation task.
        long initStart = SystemClock.elapsedRealtime();
        // The callback is stored only when given; the errors below go straight to the passed
        // listener.
        if (CommonUtils.nonNull(listener)) {
            this.initCallback = listener;
        }
        this.multiProcess = config.isDataCollection();
        // A null context disables the SDK and reports code 103 before any other state is touched.
        if (CommonUtils.isNull(context)) {
            Log.e("SolarEngineSDK.Global", "context can not be null");
            SolarTracker.getInstance()._sdkEnable = false;
            reportError(listener, 103);
            return;
        }
        this.appContext = context;
        String packageName = OsUtil.getPackageName(getAppContext());
        //开启多进程支持时，需要初始化contentprovider
        if (multiProcess && !SolarEngineContentProvider.sgsdfgs) {
            try {
                SolarEngineContentProvider.aasdds(packageName);
            } catch (Exception e) {
                Log.e("SolarEngineSDK.Global", e.getMessage());
            }
        }
        if (multiProcess) {
            // Checked after setup, so supportsLifecycleCallbacks reflects whether the authority
            // resolves now.
            contentProviderAvailable = isContentProviderPresent();
        }
        // Preferences must be loaded before the pre-init flag can be read.
        if (CommonUtils.isNull(preferences)) {
            preferences = SettingsStore.getInstance(context);
        }
        //判断是否已预初始化
        if (!SettingsStore.getBooleanOr("is_pre_init", false)) {
            Log.e("SolarEngineSDK.Global", "please preInit first !");
            SolarTracker.getInstance()._sdkEnable = false;
            reportError(listener, 101);
            return;
        }
        // An empty app key fails with code 102.
        if (CommonUtils.isEmpty(appKey)) {
            Log.e("SolarEngineSDK.Global", "advertiserID appID userId or token can not be empty");
            SolarTracker.getInstance()._sdkEnable = false;
            reportError(listener, 102);
            return;
        }
        this.appKey = appKey;
        this.config = config;
        // debug follows config.isSecure(), and the logger is built from that value.
        this.debug = config.isSecure();
        this.netOptions = new DefaultSdkLogger(this.debug);
        RequestInfo legacyConfig = config.getLegacyOptions();
        // getLegacyOptions returns null here, which validateRequest accepts; a rejection would
        // report code 110.
        if (!validateRequest(legacyConfig)) {
            Log.e("SolarEngineSDK.Global", "Customdoamin with receiverDomain not found");
            SolarTracker.getInstance()._sdkEnable = false;
            reportError(listener, 110);
            return;
        }
        config.getRemoteConfigStub();
        this.timeSync = new PendingTaskQueue();
        // Keeps the application context rather than a short-lived component context, because this
        // singleton lives as long as the process.
        if (context instanceof Application) {
            this.appContext = context;
        } else {
            this.appContext = context.getApplicationContext();
        }
        // cacheDir stays null when the files directory is missing.
        File flb = context.getFilesDir();
        if (CommonUtils.nonNull(flb) && flb.exists()) {
            this.cacheDir = context.getFilesDir().getAbsolutePath() + "/solar_engine_cache";
        }
        Bootstrap.init();
        this.httpClient = new HttpClient(config.getExtras());
        deviceInfo = new DeviceInfo();
        reporterType = config.getReporterType();
        sender = new AdIdState();
        // Helpers already created lazily by getters are kept, while sender, deviceInfo, the HTTP
        // client and the dispatcher are recreated on every init.
        if (CommonUtils.isNull(eventStore)) {
            this.eventStore = new IdentityInfo();
        }
        if (CommonUtils.isNull(eventCache)) {
            this.eventCache = new SessionState();
        }
        if (CommonUtils.isNull(store)) {
            this.store = new WebAppBridge();
        }
        if (CommonUtils.isNull(reportConfig)) {
            this.reportConfig = new AdIdConfig();
        }
        // Must come after reporterType is set, because the dispatcher's handler reads
        // getReporterType() in its constructor.
        this.trackDispatcher = new TrackDispatcher();
        // 解析运行中的进程列表，判读是否为主进程
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = OsUtil.getRunningProcesses(context);
        this.isMainProcess = OsUtil.isMainProcess(runningProcesses, Process.myPid(), packageName);
        this.processName = OsUtil.getProcessName(runningProcesses, Process.myPid());
        // The main process makes a new session id on each init and stores it. Other processes
        // reuse the stored id, or make their own when none is stored yet.
        if (this.isMainProcess) {
            this.sessionId = OsUtil.generateUuid();
            DataStore.getInstance().putStringValue("session_id", this.sessionId);
        } else {
            //从存储里取出主进程保存的sessionId
            String savedSessionId = DataStore.getInstance().getString("session_id", "");
            if (TextUtils.isEmpty(savedSessionId)) {
                this.sessionId = OsUtil.generateUuid();
            } else {
                this.sessionId = savedSessionId;
            }
        }
        //初始化生命周期回调监听
        registerLifecycle(context);
        EventDbManager.getInstance().init(context);
        // Marks the SDK enabled only after every setup step has run.
        SolarTracker.getInstance()._sdkEnable = true;
        //计时
        long finish = SystemClock.elapsedRealtime();
        this.setInitCostMs(finish - initStart);
        // Runs on a new single-thread executor, so init returns without waiting for it.
        Executors.newSingleThreadExecutor().submit(() -> DataCollationManager.getInstance().init());
        getInstance().getNetOptions().info("SolarEngineSDK.Global",
                "SolarEngineSDK init success by appKey: " + appKey + " sessionId: " + sessionId + " package: " + packageName + " isMainProcess: " + this.isMainProcess + " isSupportMultiProcess: " + this.multiProcess + " isDebug: " + this.debug + " isContentProviderAvailable: " + contentProviderAvailable);
    }

    /**
     * 初始化生命周期回调监听
     *
     * @param context the context
     */
    public final void registerLifecycle(Context context) {
        // With multi-process support and a resolved provider, only the main process registers;
        // otherwise every process registers its own tracker.
        if (context == null) {
            return;
        }
        final Application app = (Application) context.getApplicationContext();
        if (supportsLifecycleCallbacks()) {
            if (CommonUtils.nonNull(app) && isMainProcess) {
                this.lifecycleCallbacks = new ActivityLifecycleTracker();
                app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } else {
            if (CommonUtils.nonNull(app)) {
                this.lifecycleCallbacks = new ActivityLifecycleTracker();
                app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    /**
     * Debug boolean.
     *
     * @return the boolean
     */
    public boolean isDebug() {
        return this.debug;
    }

    /**
     * Gets cache dir.
     *
     * @return the cache dir
     */
    public String getCacheDir() {
        return cacheDir;
    }

    /**
     * Gets app context.
     *
     * @return the app context
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * Gets app key.
     *
     * @return the app key
     */
    public String getAppKey() {
        return this.appKey;
    }

    /**
     * Gets session id.
     *
     * @return the session id
     */
    public String getSessionId() {
        // Non-main processes re-read storage on every call, so they pick up an id saved later by
        // the main process. With stored "" and own "abc" the result is "abc"; with stored "" and
        // own null it is "".
        if (this.isMainProcess) {
            return this.sessionId;
        }
        String savedSessionId = DataStore.getInstance().getString("session_id", "");
        return TextUtils.isEmpty(savedSessionId) && this.sessionId != null ? this.sessionId : savedSessionId;
    }

    /**
     * Sets session id.
     *
     * @param sessionId the session id
     */
    public void setSessionId(String sessionId) {
        // Storage is written first, so other processes see the new id on their next getSessionId.
        DataStore.getInstance().putStringValue("session_id", sessionId);
        this.sessionId = sessionId;
    }

    /**
     * Gets sender.
     *
     * @return the sender
     */
    public AdIdState getSender() {
        // Recreated on demand when init has not run.
        if (CommonUtils.isNull(sender)) {
            sender = new AdIdState();
        }
        return sender;
    }

    /**
     * Gets store.
     *
     * @return the store
     */
    public WebAppBridge getStore() {
        return store;
    }

    /**
     * Gets report config.
     *
     * @return the report config
     */
    public AdIdConfig getReportConfig() {
        // Never returns null, so FlushTask can read it before init.
        if (CommonUtils.isNull(reportConfig)) {
            reportConfig = new AdIdConfig();
        }
        return reportConfig;
    }

    /**
     * Gets event store.
     *
     * @return the event store
     */
    public IdentityInfo getEventStore() {
        if (CommonUtils.isNull(eventStore)) {
            this.eventStore = new IdentityInfo();
        }
        return eventStore;
    }

    public SessionState getEventCache() {
        if (CommonUtils.isNull(eventCache)) {
            this.eventCache = new SessionState();
        }
        return eventCache;
    }

    /**
     * Gets time sync.
     *
     * @return the time sync
     */
    public PendingTaskQueue getTimeSync() {
        // Null before init.
        return timeSync;
    }

    /**
     * Gets process name.
     *
     * @return the process name
     */
    public String getProcessName() {
        return processName;
    }

    /**
     * 1 for the main process, 0 otherwise; it reports 1 before init because of the field default.
     */
    public int getMainProcessCode() {
        return this.isMainProcess ? 1 : 0;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    /**
     * Gets legacy status
     *
     * @return the legacy status
     */
    public LegacyStatus getLegacyStatus() {
        return null;
    }

    /**
     * Gets reporter type.
     *
     * @return the reporter type
     */
    public ReporterType getReporterType() {
        return reporterType;
    }

    /**
     * Gets config.
     *
     * @return the config
     */
    public SdkConfig getConfig() {
        // Null before init. FlushTask.run dereferences it, so the flush timer must only run after
        // a successful init.
        return config;
    }

    /**
     * Gets init callback.
     *
     * @return the init callback
     */
    public DistinctIdSetter getInitCallback() {
        return initCallback;
    }

    /**
     * Is enabled boolean.
     *
     * @return the boolean
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets enabled.
     *
     * @param value the value
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Does nothing when the callback is null, so init can fail without a listener.
     */
    public final void reportError(DistinctIdSetter initCallback, int errorCode) {
        if (CommonUtils.nonNull(initCallback)) {
            initCallback.onError(errorCode);
        }
    }

    public ResultCallback2 getLegacyCache() {
        return null;
    }

    public Boolean validateRequest(RequestInfo options) {
        // 传入非空的请求信息时直接抛出异常
        if (!CommonUtils.isNull(options)) {
            throw new NullPointerException();
        }
        return true;
    }

    public RemoteConfig getRemoteConfig() {
        return null;
    }

    /**
     * Same logger as getNetOptions.
     */
    public SdkLogger getLogger() {
        return getNetOptions();
    }

    /**
     * Same logger as getNetOptions.
     */
    public SdkLogger getErrorReporter() {
        return getNetOptions();
    }

    public Context getContext() {
        return getAppContext();
    }

    /**
     * The session id of this process (the main process's one in other processes).
     */
    public String resolveSessionId() {
        return getSessionId();
    }

    /**
     * Only stores the timer; scheduling happens when a FlushTask is constructed with it.
     */
    public void startFlushTimer(Timer flushTimer) {
        setFlushTimer(flushTimer);
    }

    /**
     * Builds the logger lazily from the current debug flag, which is false before init.
     */
    public SdkLogger getNetOptions() {
        if (CommonUtils.isNull(netOptions)) {
            this.netOptions = new DefaultSdkLogger(this.isDebug());
        }
        return netOptions;
    }

    public RequestInfo getRequestStub() {
        return null;
    }

    public boolean checkDebug() {
        if (!CommonUtils.isNull(null)) {
            throw new NullPointerException();
        }
        return false;
    }

    /**
     * True when the package manager resolves the provider authority. Any exception, such as one
     * from a null context before init, yields false.
     */
    public final boolean isContentProviderPresent() {
        try {
            String authority = SolarEngineContentProvider.kkkkkkk;
            if (getAppContext().getContentResolver() != null) {
                PackageManager pm = getAppContext().getPackageManager();
                ProviderInfo providerInfo = pm.resolveContentProvider(authority, 0);
                return providerInfo != null;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Holder idiom: the instance is created when this class is first initialized, and JVM class
     * initialization makes that step thread-safe.
     */
    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final SdkGlobal instance;

        static {
            instance = new SdkGlobal();
        }

        public static SdkGlobal getInstance() {
            return instance;
        }
    }

    public Timer getFlushTimer() {
        return flushTimer;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setFlushTimer(Timer flushTimer) {
        this.flushTimer = flushTimer;
    }

    public FlushTask getFlushTask() {
        return flushTask;
    }

    public void setFlushTask(FlushTask flushTask) {
        this.flushTask = flushTask;
    }

    public TrackDispatcher getTrackDispatcher() {
        return trackDispatcher;
    }

    /**
     * Gets lifecycle callbacks, or a new tracker if none is registered.
     *
     * @return the lifecycle callbacks
     */
    public ActivityLifecycleTracker getLifecycleCallbacks() {
        // A fresh tracker returned here is neither registered nor stored, so each call without a
        // registered one gives a different object.
        return CommonUtils.nonNull(lifecycleCallbacks) ? lifecycleCallbacks : new ActivityLifecycleTracker();
    }

    /***
     * 开启多进程且 ContentProvider 可用时返回 true
     * @return true or false
     */
    public boolean supportsLifecycleCallbacks() {
        // registerLifecycle uses this to decide whether non-main processes skip registration.
        return multiProcess && contentProviderAvailable;
    }
}
