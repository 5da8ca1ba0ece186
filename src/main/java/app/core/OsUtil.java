/*
 * Collects device, app, locale and process facts from Android APIs and manages the distinct id
 * held by the global SDK sender. Many lookups fall back to a neutral value (0, -1, "", null or
 * false) when the context is null or the call throws, and many report the failure through the
 * global net options. initDistinctId reads or obtains an Android id and encodes it. It then hands
 * the result to storeDistinctId for the in-memory sender and to saveDistinctId for persistent
 * settings, and getDistinctIdMap later reads it back from the sender. The version getters share
 * getPackageInfo2 for package lookups.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import com.reyun.solar.engine.utils.store.AESCBCUtil;
import com.reyun.solar.engine.utils.store.AndroidIdUtil;

import app.sdk.DistinctIdSetter;
import app.sdk.SdkGlobal;
import app.util2.CommonUtils;

import app.tracking2.DistinctIdStore;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class OsUtil {
    /**
     * Left-pads with zeros up to width but never truncates: width 2 with value 5 gives "05", and
     * value 123 stays "123".
     */
    public static void appendPaddedInt(StringBuilder sb, int width, int value) {
        String digits = Integer.toString(value);
        for (int i = 0; i < width - digits.length(); i++) {
            sb.append('0');
        }
        sb.append(digits);
    }

    public static String getUserAgent() {
        // WebView may only be created on the main thread, so other threads fall back to the JVM's
        // http.agent system property.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return System.getProperty("http.agent");
        }
        // A WebView is built only to read its default user agent, and an empty result becomes "".
        WebView webView = new WebView(SdkGlobal.getInstance().getAppContext());
        String userAgentString = webView.getSettings().getUserAgentString();
        return TextUtils.isEmpty(userAgentString) ? "" : userAgentString;
    }

    /**
     * Example: offsetMillis -19800000 is -330 minutes, giving sign '-', hours 5 and minutes 30, so
     * both flags true yield "GMT-05:30".
     */
    public static String formatTimezoneOffset(boolean withGmtPrefix, boolean withColon, int offsetMillis) {
        // sign character: 45 is '-', 43 is '+'
        int sign;
        // Integer division truncates toward zero, so leftover seconds are dropped for either sign.
        int offsetMinutes = offsetMillis / 60000;
        if (offsetMinutes < 0) {
            sign = 45;
            // The sign is removed first so that both the hour and minute parts below are
            // non-negative.
            offsetMinutes = -offsetMinutes;
        } else {
            sign = 43;
        }
        // A capacity of 9 fits the longest form, "GMT+hh:mm", exactly.
        StringBuilder sb = new StringBuilder(9);
        if (withGmtPrefix) {
            sb.append("GMT");
        }
        sb.append((char) sign);
        appendPaddedInt(sb, 2, offsetMinutes / 60);
        if (withColon) {
            sb.append(':');
        }
        appendPaddedInt(sb, 2, offsetMinutes % 60);
        return sb.toString();
    }

    /**
     * Lookups are serialized on the OsUtil class monitor, and flag 0 asks for no extra package
     * data. NameNotFoundException propagates, and both version getters catch it.
     */
    public static synchronized PackageInfo getPackageInfo2(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo;
        synchronized (OsUtil.class) {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        }
        return packageInfo;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static int getScreenHeight(Context context) {
        if (CommonUtils.isNull(context)) {
            return 0;
        }
        // Pixel height of the default display as reported by Display.getHeight, so it reflects the
        // current orientation.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * Returns an empty map when there is no sender; otherwise the map always holds both the
     * distinctId and distinctIdType keys.
     */
    public static Map<Object, Object> getDistinctIdMap() {
        HashMap<Object, Object> map = new HashMap<>();
        DistinctIdStore store = SdkGlobal.getInstance().getSender();
        if (CommonUtils.isNull(store)) {
            return map;
        }
        int type = store.getType();
        String id = store.getDistinctId();
        // An empty stored id is reported as "" with type -1001, whatever type the sender holds.
        if (CommonUtils.isEmpty(id)) {
            map.put("distinctId", "");
            type = -1001;
        } else {
            map.put("distinctId", id);
        }
        map.put("distinctIdType", type);
        return map;
    }

    public static String getDeviceBrandModel() {
        try {
            // Brand and model are joined with no separator.
            return Build.BRAND + Build.MODEL;
        } catch (Exception ignored) {
            return "";
        }
    }

    public static float getDensity(Context context) {
        if (CommonUtils.isNull(context)) {
            return 0.0f;
        }
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns null for a null context, a missing ActivityManager or any exception, so callers must
     * null-check before passing the list to getProcessName or isMainProcess.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return null;
            }
            return activityManager.getRunningAppProcesses();
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportError("SolarEngineSDK.OsUtil", "getRunningTasks", e);
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        // A null context and a failed lookup both give -1, and any Throwable from the lookup is
        // reported rather than rethrown.
        if (CommonUtils.isNull(context)) {
            return -1;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageInfo2(context, context.getPackageName());
        } catch (Throwable th) {
            SdkGlobal.getInstance().getNetOptions().reportThrowable(th);
        }
        if (CommonUtils.isNotNull(packageInfo)) {
            return packageInfo.versionCode;
        }
        return -1;
    }

    public static String getAppName(Context context) {
        if (CommonUtils.isNull(context)) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 128 is PackageManager.GET_META_DATA, and a null label maps to "".
            CharSequence loadLabel = packageManager.getApplicationInfo(context.getPackageName(), 128).loadLabel(packageManager);
            return !CommonUtils.isNull(loadLabel) ? loadLabel.toString() : "";
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
            return "";
        }
    }

    public static String getLocale() {
        try {
            Locale locale = Locale.getDefault();
            // Unlike getLanguage, failures here are caught and give null.
            return !CommonUtils.isNull(locale) ? locale.toString() : null;
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
            return null;
        }
    }

    public static boolean isTablet(Context context) {
        if (CommonUtils.isNull(context)) {
            return false;
        }
        // Masking with 15 keeps the screen size bits, and values of 3 or more are the large and
        // xlarge size classes.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        if (CommonUtils.isNull(context)) {
            return null;
        }
        return context.getPackageName();
    }

    /**
     * Stays null when the context is null, the key is empty, the package, application info or
     * meta-data bundle is absent, or the key has no string value.
     */
    public static String getMetaData(Context context, String key) {
        String value = null;
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null) {
                            value = metaData.getString(key);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                SdkGlobal.getInstance().getNetOptions().reportException(e);
            }
        }
        return value;
    }

    public static String getManufacturer() {
        if (Build.MANUFACTURER == null) {
            return "";
        }
        // Surrounding whitespace is trimmed from the manufacturer name.
        return Build.MANUFACTURER.trim();
    }

    /**
     * Returns "" for a null context but null when the lookup fails or the version name itself is
     * null.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        if (CommonUtils.isNull(context)) {
            return "";
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageInfo2(context, context.getPackageName());
        } catch (Throwable th) {
            SdkGlobal.getInstance().getNetOptions().reportThrowable(th);
        }
        if (CommonUtils.isNotNull(packageInfo)) {
            versionName = packageInfo.versionName;
        }
        return versionName;
    }

    /**
     * The first entry with a matching pid wins, and an empty name gives "". A null list throws
     * inside the try, is reported and yields "".
     */
    public static String getProcessName(List<ActivityManager.RunningAppProcessInfo> list, int pid) {
        String fallback = "";
        try {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    String processName = info.processName;
                    return !TextUtils.isEmpty(processName) ? processName : fallback;
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportError("SolarEngineSDK.OsUtil", "getCurrentProcessName", e);
        }
        return "";
    }

    public static String getTimeZoneString() {
        // getRawOffset ignores daylight saving time, so a zone at UTC+8 always gives "GMT+08:00".
        return formatTimezoneOffset(true, true, TimeZone.getDefault().getRawOffset());
    }

    /**
     * Only non-empty ids are persisted, with the type stored alongside under its own key.
     */
    public static void saveDistinctId(String distinctId, int type) {
        if (!CommonUtils.isEmpty(distinctId)) {
            SettingsStore.putString2("distinct_id", distinctId);
            SettingsStore.putInt2("distinct_id_type", type);
        }
    }

    /**
     * Matches only when the pid and the process name both agree on one entry; a null list is
     * reported and yields false.
     */
    public static boolean isMainProcess(List<ActivityManager.RunningAppProcessInfo> list, int pid, String processName) {
        try {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid && TextUtils.equals(info.processName, processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportError("SolarEngineSDK.OsUtil", "isMainProcess", e);
        }
        return false;
    }

    /**
     * Touches only the in-memory sender and does nothing when there is none; persistence is left
     * to saveDistinctId.
     */
    public static void storeDistinctId(String distinctId, int type) {
        DistinctIdStore store = SdkGlobal.getInstance().getSender();
        if (CommonUtils.isNotNull(store)) {
            store.setDistinctId(distinctId);
            store.setType(type);
        }
    }

    public static int getScreenWidth(Context context) {
        if (CommonUtils.isNull(context)) {
            return 0;
        }
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * Milliseconds since boot.
     */
    public static long getUptime() {
        return SystemClock.elapsedRealtime();
    }

    public static long getBootTimeMillis() {
        // Wall-clock time minus time since boot gives an approximate boot timestamp, which shifts
        // if the wall clock is changed.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String generateUuid() {
        // Removing the four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Steps run in order: obtain an id, encode it, and on an empty result set callback status 104
     * and stop. Otherwise it updates the sender, sets status 0, then persists.
     */
    public static void initDistinctId() {
        DistinctIdSetter initCallback = SdkGlobal.getInstance().getInitCallback();
        // A cached android_id in settings is preferred, and AndroidIdUtil is consulted only when
        // that value is empty.
        String androidId = SettingsStore.getStringOrEmpty("android_id");
        if (TextUtils.isEmpty(androidId)) {
            androidId = AndroidIdUtil.aasdds(SdkGlobal.getInstance().getAppContext());
        }
        // without an android id, derive the distinct id from a random UUID and the current time
        String encoded = CommonUtils.isEmpty(androidId) ? AESCBCUtil.oooooo(UUID.randomUUID() + String.valueOf(System.currentTimeMillis())) : AESCBCUtil.oooooo(androidId);
        // An empty encoding aborts before anything is stored in the sender or settings.
        if (CommonUtils.isEmpty(encoded)) {
            if (CommonUtils.isNotNull(initCallback)) {
                initCallback.setStatus(104);
            }
            SdkGlobal.getInstance().getNetOptions().logMessage("SolarEngineSDK.OsUtil", "distinctid create failed");
            return;
        }
        Log.e("SolarEngineSDK.OsUtil", "solar engine SDK init success!");
        // Type 1002 marks the random UUID-and-time source, and 1001 marks an id taken from the
        // Android id.
        int type = CommonUtils.isEmpty(androidId) ? 1002 : 1001;
        String distinctId = AESCBCUtil.asfqer(encoded);
        // The sender is updated before the callback sees status 0, and settings are written last.
        storeDistinctId(distinctId, type);
        if (CommonUtils.isNotNull(initCallback)) {
            initCallback.setStatus(0);
        }
        saveDistinctId(distinctId, type);
    }
}
