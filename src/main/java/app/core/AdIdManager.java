/*
 * Collects the device advertising ID and, when the OAID plugin is present, the OAID. Results go
 * into the shared AdIdState sender, SettingsStore or DataStore, and user properties.
 * startAdidCollection is the entry point: it checks config switches, may register an OAID observer
 * and read a stored OAID on a new thread, then runs fetchAdid on the calling thread. fetchAdid
 * returns early on a stored ID. Otherwise it tries the AdIdProvider service with growing timeouts
 * and, if that finds nothing, a reflective info object read under short timeouts. Each reflective
 * read runs as a Callable on one lazily created executor through runWithTimeout, which turns
 * timeouts and failures into null.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.sdk.AdIdProvider;
import app.sdk.SdkGlobal;
import app.util2.CommonUtils;
import app.util2.DataStore;
import app.util2.OaidHelper;
import network.TaskExecutor;
import app.config.AdIdConfig;
import app.tracking2.AdIdState;

public final class AdIdManager {
    /**
     * Shared by every timed read and created lazily in runWithTimeout. It is volatile so the
     * double-checked null test there sees a fully built instance.
     */
    public static volatile TaskExecutor executor;
    /**
     * Reads the ID from an info object on the executor. Yields null if the read fails or takes
     * longer than timeoutMs.
     */
    public static String getAdIdWithTimeout(Context context, final Object adInfoObj, long timeoutMs) {
        Callable<String> task = new Callable<String>() {
            @Override
            public String call() {
                return readAdIdFromObject(adInfoObj);
            }
        };
        return runWithTimeout(context, task, timeoutMs);
    }

    /**
     * Calls getId on the object by reflection. Any throwable, including a non-String result
     * failing the cast, becomes null.
     */
    public static String readAdIdFromObject(Object obj) {
        try {
            return (String) ReflectUtil.invoke(obj, "getId", null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Resolves the advertising ID with up to maxAttempts tries per source. On success it saves the
     * ID under "adid" and sets is_save_adid; when both sources come up empty it records a failure
     * event.
     */
    public static void fetchAdid(Context context) {
        if (CommonUtils.isNull(context)) {
            return;
        }
        SdkGlobal.getInstance().getNetOptions().info(
            "SolarEngineSDK.DataCollationManager",
            "start get gaid!"
        );
        AdIdState adIdState = SdkGlobal.getInstance().getSender();
        // A stored ID skips all fetching, but only when the state object exists. The limit state
        // is then reported as "close" without asking the provider.
        String storedAdid = SettingsStore.getString("adid", "");
        if (CommonUtils.isNotEmpty(storedAdid) && CommonUtils.notNull(adIdState)) {
            adIdState.setAdid(storedAdid);
            adIdState.setSucceeded(true);
            adIdState.setGaidLimitState("close");
            SdkGlobal.getInstance().getNetOptions().info(
                "SolarEngineSDK.DataCollationManager",
                "get gaid from deviceInfo!"
            );
            return;
        }

        // Starts as the stored value, which is empty here unless the state object was null. A
        // non-empty value skips the failure record at the end.
        String fetchedAdid = storedAdid;
        long startTime = SystemClock.elapsedRealtime();

        AdIdConfig adidConfig = SdkGlobal.getInstance().getReportConfig();
        // The config value is in seconds, and 0 or a negative value falls back to 3. The
        // multiplication below turns it into milliseconds, so 3 becomes 3000.
        long timeoutSeconds = adidConfig.timeoutSeconds;
        if (timeoutSeconds <= 0) {
            timeoutSeconds = 3;
        }
        timeoutSeconds *= 1000;

        // A non-positive retry count also falls back to 3. The same count bounds both the service
        // loop and the library loop.
        int maxAttempts = adidConfig.retryCount;
        if (maxAttempts <= 0) {
            maxAttempts = 3;
        }

        SdkGlobal.getInstance().getNetOptions().info(
            "SolarEngineSDK.DataCollationManager",
            "get gaid use service!"
        );
        boolean serviceSucceeded = false;
        // try use service first
        for (int attempt = 1; attempt <= maxAttempts; attempt++) {
            try {
                // The timeout grows linearly with the attempt number: with 3000 ms and three
                // attempts the waits are 3000, 6000 and 9000 ms.
                long attemptTimeout = timeoutSeconds * attempt;
                long attemptStart = SystemClock.elapsedRealtime();
                AdIdProvider.Result result = AdIdProvider.fetch(context, attemptTimeout);
                // The limit state is written before the ID is checked. A response with an empty ID
                // still stores "open" or "close" in both the state object and the store.
                boolean adTrackingEnabled = !result.isLimited();
                adIdState.setGaidLimitState(adTrackingEnabled ? "open" : "close");
                SettingsStore.putString2(
                    "gaid_limit_solarengine_state",
                    adTrackingEnabled ? "open" : "close"
                );
                String serviceAdid = result.getAdId();
                if (CommonUtils.isNotEmpty(serviceAdid)) {
                    adIdState.setCostMs((int) (SystemClock.elapsedRealtime() - attemptStart));
                    adIdState.setRetryIndex(attempt);
                    fetchedAdid = serviceAdid;
                    adIdState.setAdid(fetchedAdid);
                    adIdState.setSucceeded(true);
                    SettingsStore.putString2("adid", fetchedAdid);
                    SettingsStore.putBoolean2("is_save_adid", true);
                    if (CommonUtils.isNotEmpty(fetchedAdid)) {
                        UserPropertyStore.put("_gaid", fetchedAdid);
                    }
                    // Setting this flag keeps the library loop below from running at all.
                    serviceSucceeded = true;
                    break;
                }
            } catch (Exception e) {
                // A failed attempt is recorded with event code 20020 and its attempt number, and
                // the loop moves on to the next, longer attempt.
                RecordHelper.recordTrackEvent(
                    20020,
                    e.toString(),
                    null,
                    "SolarEngineSDK.DataCollationManager",
                    "getAdid()",
                    attempt
                );
            }
        }

        SdkGlobal.getInstance().getNetOptions().info(
            "SolarEngineSDK.DataCollationManager",
            "get gaid use lib!"
        );
        // then try use lib
        for (int attempt = 1; attempt <= maxAttempts && !serviceSucceeded; attempt++) {
            long attemptStart = SystemClock.elapsedRealtime();
            // A null object, from a failure or an 11-second timeout, skips to the next attempt
            // without touching the limit state.
            Object adInfoObj = fetchAdIdObject(context, 11000L);
            if (CommonUtils.isNull(adInfoObj)) {
                continue;
            }
            // isAdTrackingEnabled returns the enabled flag, and null on timeout; null is treated
            // as not enabled.
            boolean adTrackingEnabled = Boolean.TRUE.equals(isAdTrackingEnabled(context, adInfoObj, 1000L));
            adIdState.setGaidLimitState(adTrackingEnabled ? "open" : "close");
            SettingsStore.putString2(
                "gaid_limit_solarengine_state",
                adTrackingEnabled ? "open" : "close"
            );
            // An empty or timed-out ID read leaves this attempt unsuccessful, although the limit
            // state has already been stored.
            String libAdid = getAdIdWithTimeout(context, adInfoObj, 1000L);
            if (CommonUtils.isNotEmpty(libAdid)) {
                adIdState.setCostMs((int) (SystemClock.elapsedRealtime() - attemptStart));
                adIdState.setRetryIndex(attempt);
                adIdState.setAdid(libAdid);
                adIdState.setSucceeded(true);
                SettingsStore.putString2("adid", libAdid);
                SettingsStore.putBoolean2("is_save_adid", true);
                if (CommonUtils.isNotEmpty(libAdid)) {
                    UserPropertyStore.put("_gaid", libAdid);
                }
                fetchedAdid = libAdid;
                break;
            }
        }
        // Reached when neither loop produced an ID. The failure path still marks collection as
        // done.
        if (CommonUtils.isEmpty(fetchedAdid)) {
            SdkGlobal.getInstance().getNetOptions().info(
                "SolarEngineSDK.DataCollationManager",
                "get gaid failed!"
            );
            finishAdidCollection(adIdState, startTime);
        }
    }

    /**
     * Marks the state succeeded and sets is_save_adid to true even though no ID was found, then
     * records the time since startTime.
     */
    public static void finishAdidCollection(AdIdState adIdState, long startTime) {
        adIdState.setSucceeded(true);
        SettingsStore.putBoolean2("is_save_adid", true);
        sendAdidFailedRecord(startTime);
    }

    /**
     * Records event 20019 with the elapsed milliseconds, for example "duration:4200" for a run
     * that started 4200 ms earlier.
     */
    public static void sendAdidFailedRecord(long attemptStart) {
        long durationMs = SystemClock.elapsedRealtime() - attemptStart;
        RecordHelper.recordTrackEvent(
            20019,
            "duration:" + durationMs,
            null,
            "SolarEngineSDK.DataCollationManager",
            "sendAdidFailedRecord()",
            0
        );
    }

    /**
     * Runs the task on the shared executor and waits at most timeoutMs. A timeout, an interruption
     * or an exception in the task all yield null, so callers cannot tell a failure from a null
     * result. The task is not cancelled here when the wait gives up.
     */
    public static <T> T runWithTimeout(Context context, Callable<T> task, long timeoutMs) {
        if (executor == null) {
            // Double-checked creation locked on the StartupConfig class object, so concurrent
            // first calls build the executor only once.
            synchronized (StartupConfig.class) {
                if (executor == null) {
                    executor = new TaskExecutor("PlayAdIdLibrary", true);
                }
            }
        }
        Future<T> future = executor.submit(task, 0L);
        T result = null;
        try {
            result = future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException ignored) {
        }
        return result;
    }

    /**
     * Obtains the advertising info object on the executor. An exception inside the task and a
     * timeout both give null.
     */
    public static Object fetchAdIdObject(Context context, long timeoutMs) {
        Callable<Object> task = new Callable<Object>() {
            @Override
            public Object call() {
                Object adInfo = null;
                try {
                    adInfo = ReflectUtil.getAdvertisingIdInfo(context);
                } catch (Exception ignored) {
                }
                return adInfo;
            }
        };
        return runWithTimeout(context, task, timeoutMs);
    }

    /**
     * Returns TRUE when tracking is allowed, FALSE when it is limited, and null on error or
     * timeout.
     */
    public static Boolean isAdTrackingEnabled(Context context, final Object adInfoObj, long timeoutMs) {
        Callable<Boolean> task = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return readAdTrackingEnabled(adInfoObj);
            }
        };
        return runWithTimeout(context, task, timeoutMs);
    }

    /**
     * Inverts isLimitAdTrackingEnabled, so a limited flag of true gives false. A non-Boolean
     * result or any throwable gives null.
     */
    public static Boolean readAdTrackingEnabled(Object obj) {
        try {
            Object limited = ReflectUtil.invoke(obj, "isLimitAdTrackingEnabled", null);
            if (limited instanceof Boolean) {
                Boolean value = (Boolean) limited;
                return !value;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Stops early, storing nothing, when the context is null or any of the three config switches
     * is set.
     */
    public static void startAdidCollection(Context context) {
        SdkGlobal.getInstance().getNetOptions().info(
            "SolarEngineSDK.DataCollationManager",
            "start get adid!"
        );
        if (CommonUtils.isNull(context)
            || SdkGlobal.getInstance().getConfig().isAdIdDisabled()
            || SdkGlobal.getInstance().getConfig().isOaidDisabled()
            || SdkGlobal.getInstance().getConfig().isAdIdLimited()) {
            SdkGlobal.getInstance().getNetOptions().info(
                "SolarEngineSDK.DataCollationManager",
                "can not get adid!"
            );
            return;
        }

        boolean supportOaid = OaidHelper.isOaidPluginPresent();
        SdkGlobal.getInstance().getNetOptions().info(
            "SolarEngineSDK.DataCollationManager",
            "isSupportOaid:" + supportOaid
        );
        // The observer is registered on the calling thread before the background read starts. That
        // thread then runs alongside fetchAdid below, which is called whether or not the plugin
        // exists.
        if (supportOaid) {
            registerOaidObserver();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String storedOaid = DataStore.getInstance().getString("oaid", "");
                    // With no stored OAID this hands off to OaidHelper.fetchOaid and leaves the
                    // state object untouched here.
                    if (CommonUtils.isEmpty(storedOaid)) {
                        OaidHelper.fetchOaid(context);
                        return;
                    }
                    SdkGlobal.getInstance().getNetOptions().info(
                        "SolarEngineSDK.DataCollationManager",
                        "get oaid from deviceInfo!"
                    );
                    AdIdState adIdState = SdkGlobal.getInstance().getSender();
                    if (CommonUtils.notNull(adIdState)) {
                        SdkGlobal.getInstance().getNetOptions().info(
                            "SolarEngineSDK.DataCollationManager",
                            "get oaid from deviceInfo success!"
                        );
                        adIdState.setOaidLimitState("close");
                        adIdState.setOaid(storedOaid);
                    }
                }
            }).start();
        }
        fetchAdid(context);
    }

    /**
     * Hooks into the OAID plugin by reflection: it gets the plugin's singleton, builds a dynamic
     * proxy for its observer interface and passes that to registerObserver. Missing classes or
     * methods are printed and otherwise ignored.
     */
    public static void registerOaidObserver() {
        try {
            Class<?> oaidClass = Class.forName("com.reyun.plugin.oaid.GetOaidManager");
            Object instance = oaidClass.getMethod("getInstance").invoke(null);
            Class<?> observerClass = Class.forName("com.reyun.plugin.oaid.OaidObserver");
            Method registerMethod = oaidClass.getMethod("registerObserver", observerClass);
            SystemClock.elapsedRealtime();
            Object proxy = Proxy.newProxyInstance(
                    observerClass.getClassLoader(),
                    new Class[]{observerClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxyObj, Method method, Object[] args) {
                            // Only onOaidChanged is handled, and every call returns null. Empty
                            // IDs are ignored. A non-empty OAID is saved as the _oaid user
                            // property and in DataStore with limit state "close", and it is pushed
                            // to the state object when one exists.
                            if (method.getName().equals("onOaidChanged")) {
                                String oaid = (String) args[0];
                                if (CommonUtils.isEmpty(oaid)) {
                                    return null;
                                }
                                UserPropertyStore.put("_oaid", oaid);
                                AdIdState adIdState = SdkGlobal.getInstance().getSender();
                                DataStore.getInstance().putStringValue("oaid", oaid);
                                DataStore.getInstance().putStringValue(
                                    "oaid_limit_solarengine_state",
                                    "close"
                                );
                                if (CommonUtils.notNull(adIdState)) {
                                    adIdState.setOaidLimitState("close");
                                    adIdState.setOaid(oaid);
                                }
                            }
                            return null;
                        }
                    }
            );
            registerMethod.invoke(instance, proxy);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
