/*
 * Fetches an OAID from an optional plugin that is reached only through reflection. fetchOaid polls
 * in a loop on the calling thread, calling requestOaidByReflection with a fresh CountDownLatch on
 * each attempt and waiting on it with a timeout that grows with each attempt. A dynamic proxy
 * stands in for the plugin's callback interface: a success callback stores the OAID in
 * UserPropertyStore, DataStore and the shared AdIdState, sets the static oaidFetched flag and
 * releases the latch. A failure callback records an event and only releases the latch. Because
 * oaidFetched is static and never reset here, a successful fetch stops all later polling in the
 * process.
 */
package app.util2;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.RecordHelper;
import app.core.ReflectUtil;
import app.core.UserPropertyStore;
import app.sdk.SdkGlobal;
import app.config.AdIdConfig;
import app.tracking2.AdIdState;

/**
 * OAID 帮助类
 *
 */
public class OaidHelper {

    private static final String TAG = "SolarEngineSDK.OaidPluginUtil";

    /**
     * Shared across calls; set true by the success callback and read as the polling loop's exit
     * condition.
     */
    public static boolean oaidFetched = false;

    public static boolean setOaidFetched(boolean oaidFetched) {
        OaidHelper.oaidFetched = oaidFetched;
        return oaidFetched;
    }

    /**
     * 通过反射的方式调用 OAID 插件获取OAID
     *
     * @param context context
     */
    public static void requestOaidByReflection(final Context context, final CountDownLatch latch, final int numberOfAttempted) {
        try {
            SdkGlobal.getInstance().getNetOptions().info(TAG, "get oaid by reflect!");
            // Both plugin classes are looked up by name at runtime. If the manager class is
            // missing or the context is null, the method returns without calling back, so the
            // caller's latch wait runs to its full timeout.
            Class<?> clsGetOaidManager = ReflectUtil.findClass("com.reyun.plugin.oaid.GetOaidManager");
            Class<?> clsOaidResultCallback = ReflectUtil.findClass("com.reyun.plugin.oaid.OaidResultCallback");
            if (CommonUtils.isNull(clsGetOaidManager) || CommonUtils.isNull(context)) {
                return;
            }

            final Method methodGetInstance = clsGetOaidManager.getDeclaredMethod("getInstance");
            Method methodGetOaid = clsGetOaidManager.getDeclaredMethod("doGetOaid", Context.class, clsOaidResultCallback);

            // elapsedRealtime is monotonic, so the latency passed to setTimestamp is unaffected by
            // wall-clock changes.
            final long startTimeMills = SystemClock.elapsedRealtime();
            // 回调
            Object proxy = Proxy.newProxyInstance(clsOaidResultCallback.getClassLoader(), new Class[]{clsOaidResultCallback}, new InvocationHandler() {
                @Override
                public Object invoke(Object o, Method method, Object[] objects) {
                    // Calls with no arguments get a null array and are ignored, returning null.
                    if (CommonUtils.isNotNull(method) && CommonUtils.isNotNull(objects)) {
                        if ("doGetSuccess".equals(method.getName())) {
                            try {
                                // The first argument is the plugin's result object; its getOaid is
                                // called reflectively, so its class never needs to be known at
                                // compile time.
                                Object definition = objects[0];
                                Method getOaid = (definition).getClass().getMethod("getOaid");
                                String oaid = (String) getOaid.invoke(definition);
                                // Only a non-empty OAID is stored; an empty one still counts as a
                                // finished fetch below.
                                if (!TextUtils.isEmpty(oaid)) {
                                    SdkGlobal.getInstance().getNetOptions().info(TAG, "get oaid success!");
                                    UserPropertyStore.putProperty("_oaid", oaid);

                                    final AdIdState adState = SdkGlobal.getInstance().getSender();
                                    DataStore.getInstance().putStringValue("oaid", oaid);
                                    DataStore.getInstance().putStringValue("oaid_limit_solarengine_state", "close");
                                    if (CommonUtils.isNotNull(adState)) {
                                        adState.setDeviceName("close");
                                        adState.setOaid(oaid);
                                        adState.setTimestamp(SystemClock.elapsedRealtime() - startTimeMills);
                                        // The attempt number that produced the OAID is passed into
                                        // setNetworkType as given.
                                        adState.setNetworkType(numberOfAttempted);
                                    }
                                }
                            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                                SdkGlobal.getInstance().getNetOptions().logException(e);
                            }
                            // Runs after the try block whether or not getOaid succeeded, so any
                            // success callback ends polling, even one that yields no OAID.
                            setOaidFetched(true);
                            if (CommonUtils.isNotNull(latch)) {
                                latch.countDown();
                            }
                        } else if ("doGetFailed".equals(method.getName())) {
                            SdkGlobal.getInstance().getNetOptions().debug(TAG, "get oaid failed ,failed reason:" + objects[0]);
                            RecordHelper.recordTrackEvent(20022, "get oaid failed ,failed reason:" + objects[0], null, TAG, "getOaid()", 0);
                            if (CommonUtils.isNotNull(latch)) {
                                latch.countDown();
                            }
                        }
                    }
                    return null;
                }
            });

            // getInstance is static, so it is invoked with a null receiver; the returned manager
            // then receives the context and the proxy callback.
            Object classGetOaidManager = methodGetInstance.invoke(null);
            methodGetOaid.invoke(classGetOaidManager, context, proxy);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }

    /**
     * 判断反射路径的方法是否存在
     *
     * @return true or false
     */
    public static boolean isOaidPluginPresent() {
        // Checks only that the manager class is loadable; the callback class and the methods are
        // not checked here.
        Class<?> object = ReflectUtil.findClass("com.reyun.plugin.oaid.GetOaidManager");
        if (CommonUtils.isNotNull(object)) {
            return true;
        }
        return false;
    }

    /**
     * 通过插件获取 oaid
     *
     * @param context context
     */
    public static void fetchOaid(Context context) {
        SdkGlobal.getInstance().getNetOptions().info(TAG, "start get oaid from plugin!");
        final AdIdConfig reportConfig = SdkGlobal.getInstance().getReportConfig();
        // retryBackoff is in seconds and maxAttemptTimes comes from sampleRate, with defaults of
        // 3000 ms and 3 when either is zero or negative. For example, retryBackoff 2 with
        // sampleRate 0 gives waits of 2000, 4000 and 6000 ms, up to 12 seconds in total.
        long times = reportConfig.retryBackoff <= 0 ? 3000L : reportConfig.retryBackoff * 1000L;
        int maxAttemptTimes = reportConfig.sampleRate <= 0 ? 3 : reportConfig.sampleRate;
        //获取轮询次数
        int numberOfAttempted = 1;
        // The loop blocks the calling thread and ends early once a success callback sets
        // oaidFetched.
        while (numberOfAttempted <= maxAttemptTimes && !oaidFetched) {
            CountDownLatch latch = new CountDownLatch(1);

            try {
                requestOaidByReflection(context, latch, numberOfAttempted);
                // The wait grows linearly with the attempt number; a latch released early cuts the
                // wait short.
                latch.await(times * numberOfAttempted /* 更新等待时长 */, TimeUnit.MILLISECONDS);
            } catch (Throwable throwable) {
                // Any Throwable, including an interrupt during await, is logged and the loop
                // continues; the counter is advanced in finally so the loop stays bounded.
                SdkGlobal.getInstance().getNetOptions().logThrowable(throwable);
            } finally {
                ++numberOfAttempted;
            }
        }
    }
}
