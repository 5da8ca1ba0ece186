/*
 * Static helpers for event reporting. They check permissions, one of them with a process-wide
 * cache of granted ones, and build the common SDK parameters as JSON or as an AppHeaders object.
 * They also resolve a readable title for an Activity and reshape event and user JSON for records.
 * getPageTitle builds on getActivityTitle, which uses getAppCompatActivityClass for the support
 * action bar, and reportAppImpression relies on buildEventPayload. Several helpers catch their own
 * exceptions and answer with null or a fallback value instead of throwing.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.reyun.solar.engine.tracker.TrackEvent;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.SdkGlobal;
import app.util2.CommonUtils;
import androidx.core.content.ContextCompat;
import network.AppHeaders;

public class StartupConfig {
    /**
     * Holds only permissions that were seen granted or assumed granted. Denied results are not
     * added, so they are checked again on each call.
     */
    public static final Set<String> grantedPermissions = new HashSet<>();

    /**
     * Checks INTERNET for this process's own pid and uid. A null context reports false.
     */
    public static boolean hasInternetPermission(Context context) {
        if (CommonUtils.isNull(context)) {
            return false;
        }
        int result = context.checkPermission("android.permission.INTERNET", Process.myPid(), Process.myUid());
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the shared parameter object with fixed "_sdk_type" and "_lib_version" values. A
     * JSONException is logged, and the object built so far is returned rather than null.
     */
    public static JSONObject buildCommonParams() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            String appKey = SdkGlobal.getInstance().getAppKey();
            if (CommonUtils.isNotEmpty(appKey)) {
                // The app key goes under "_appkey" only when non-empty; otherwise the key is
                // absent rather than blank.
                jsonObject.put("_appkey", appKey);
            }
            SdkGlobal.getInstance().getLegacyStatus();
            if (CommonUtils.notNull(null)) {
                throw null;
            }
            jsonObject.put("_sdk_type", "android");
            jsonObject.put("_lib_version", "1.2.9.6");
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Util", e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Looks for an action bar title in order: the window title for one specific activity class,
     * then the platform action bar title, then the support action bar by reflection. Empty titles
     * become null, and a non-null platform action bar ends the search even when its title is
     * empty.
     */
    @TargetApi(11)
    public static String getActivityTitle(Activity activity) {
        try {
            if ("com.tencent.connect.common.AssistActivity".equals(activity.getClass().getCanonicalName())) {
                CharSequence title = activity.getTitle();
                return TextUtils.isEmpty(title) ? null : title.toString();
            }

            ActionBar actionBar = activity.getActionBar();
            if (CommonUtils.notNull(actionBar)) {
                CharSequence title = actionBar.getTitle();
                return TextUtils.isEmpty(title) ? null : title.toString();
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().error(e);
            // A failure in the platform lookup is logged and ends the search without trying the
            // support action bar.
            return null;
        }
        try {
            // getSupportActionBar and getTitle are called by reflection. A null class or an
            // activity that does not match falls through to null.
            Class<?> cls = getAppCompatActivityClass();
            if (CommonUtils.notNull(cls) && cls.isInstance(activity)) {
                Method method = activity.getClass().getMethod("getSupportActionBar");
                Object actionBar = method.invoke(activity);
                if (CommonUtils.notNull(actionBar)) {
                    method = actionBar.getClass().getMethod("getTitle");
                    CharSequence title = (CharSequence) method.invoke(actionBar);
                    if (CommonUtils.notNull(title)) {
                        return title.toString();
                    }
                }

            }
        } catch (Exception ignored) {
            return null;
        }
        return null;
    }

    /**
     * Returns null when loading the class fails, so callers must treat a null class as AppCompat
     * being unavailable.
     */
    public static Class<?> getAppCompatActivityClass() {
        // loading the class checks that AppCompat is usable
        try {
            Class<?> probe = AppCompatActivity.class;
            return AppCompatActivity.class;
        } catch (Exception ignored) {
        }
        try {
            Class<?> probe = AppCompatActivity.class;
            return AppCompatActivity.class;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Picks the page title in three steps: the window title, replaced by a non-empty action bar
     * title, then the activity's manifest label if both are empty. A window "Home" with action bar
     * "Cart" gives "Cart". Any exception, such as an activity the package manager cannot find,
     * gives null.
     */
    public static String getPageTitle(Activity activity) {
        try {
            if (CommonUtils.isNull(activity)) {
                return null;
            } else {
                String pageTitle = null;
                if (!TextUtils.isEmpty(activity.getTitle())) {
                    pageTitle = activity.getTitle().toString();
                }
                // prefer the action bar title when there is one
                String title_str = getActivityTitle(activity);
                if (CommonUtils.isNotEmpty(title_str)) {
                    pageTitle = title_str;
                }
                if (CommonUtils.isEmpty(pageTitle)) {
                    PackageManager packageManager = activity.getPackageManager();
                    if (CommonUtils.notNull(packageManager)) {
                        PackageItemInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
                        if (CommonUtils.notNull(activityInfo) && CommonUtils.isNotEmpty(activityInfo.loadLabel(packageManager).toString())) {
                            pageTitle = activityInfo.loadLabel(packageManager).toString();
                        }
                    }
                }
                return pageTitle;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Answers from the cache when it can, otherwise calls ContextCompat.checkSelfPermission by
     * reflection and caches only a granted result. If the class cannot be resolved the permission
     * is cached as granted. Any exception during the check is logged and also answered with true.
     */
    public static boolean checkPermissionCached(Context context, String permission) {
        try {
            if (grantedPermissions.contains(permission)) {
                return true;
            }
            Class<?> cls = null;
            try {
                int probe = ContextCompat.RECEIVER_VISIBLE_TO_INSTANT_APPS;
                cls = ContextCompat.class;
            } catch (Exception ignored) {
            }
            if (cls == null) {
                try {
                    int probe = ContextCompat.RECEIVER_VISIBLE_TO_INSTANT_APPS;
                    cls = ContextCompat.class;
                } catch (Exception ignored) {
                }
            }
            if (cls == null) {
                grantedPermissions.add(permission);
                return true;
            }
            Method method = cls.getMethod("checkSelfPermission",
                Context.class, String.class);
            Object result = method.invoke(null, context, permission);
            // The reflective result is unboxed to int. Anything other than PERMISSION_GRANTED
            // returns false without caching.
            if ((int) result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            grantedPermissions.add(permission);
            return true;
        } catch (Exception ex) {
            SdkGlobal.getInstance().getNetOptions().error(ex);
        }
        return true;
    }

    /**
     * Fills an AppHeaders with the same values as buildCommonParams. appKey is left unset when it
     * is empty.
     */
    public static AppHeaders buildDeviceInfo() {
        AppHeaders headers = new AppHeaders();
        String appKey = SdkGlobal.getInstance().getAppKey();
        if (CommonUtils.isNotEmpty(appKey)) {
            headers.appKey = appKey;
        }
        SdkGlobal.getInstance().getLegacyStatus();
        if (CommonUtils.notNull(null)) {
            throw null;
        }
        headers.sdkType = "android";
        headers.libVersion = "1.2.9.6";
        return headers;
    }

    /**
     * Returns ua_data.user_data from the input, adding re_data.user_data under "re_data" when both
     * are non-empty objects. A null input or a missing ua_data gives a new empty object, but
     * ua_data without user_data gives null. Example:
     * {"ua_data":{"user_data":{"a":1}},"re_data":{"user_data":{"b":2}}} yields
     * {"a":1,"re_data":{"b":2}}.
     */
    public static JSONObject mergeUserData(JSONObject keyJson) {
        JSONObject userJson = new JSONObject();
        if (CommonUtils.isNull(keyJson)) {
            return userJson;
        }
        try {
            JSONObject uaData = keyJson.optJSONObject("ua_data");
            if (CommonUtils.isNull(uaData)) {
                return userJson;
            }

            userJson = uaData.optJSONObject("user_data");
            JSONObject reData = keyJson.optJSONObject("re_data");
            if (CommonUtils.notNull(userJson)) {
                if (CommonUtils.notNull(reData) && reData.length() > 0) {
                    JSONObject re_user = reData.optJSONObject("user_data");
                    if (CommonUtils.notNull(re_user) && re_user.length() > 0) {
                        userJson.put("re_data", re_user);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return userJson;
    }

    /**
     * Records event 20024 with the payload string. A null event, or a payload that cannot be
     * built, records nothing.
     */
    public static void reportAppImpression(TrackEvent event) {
        if (CommonUtils.notNull(event)) {
            JSONObject predefinedData = buildEventPayload(event);
            if (CommonUtils.notNull(predefinedData)) {
                RecordHelper.recordTrackEvent(
                    20024,
                    predefinedData.toString(),
                    null,
                    "SolarEngineSDK.Util",
                    "sendAppImpCreate()",
                    0
                );
            }
        }
    }

    /**
     * Copies _event_id, _currency_type and _ad_ecpm from the event's predefined data. Without
     * predefined data the two strings stay null, and putting null removes the key, so the result
     * holds only "_ad_ecpm":0. Missing string keys become empty strings through optString. A null
     * event or any exception returns null.
     */
    public static JSONObject buildEventPayload(TrackEvent event) {
        if (CommonUtils.notNull(event)) {
            JSONObject jsonObject = new JSONObject();
            try {
                String eventId = null;
                double adEcpm = 0;
                String currencyType = null;
                JSONObject predefinedData = event.getPredefinedData();
                if (CommonUtils.notNull(predefinedData)) {
                    eventId = predefinedData.optString("_event_id");
                    currencyType = predefinedData.optString("_currency_type");
                    // An absent eCPM key falls back to 0, the same value used when there is no
                    // predefined data.
                    adEcpm = predefinedData.optDouble("_ad_ecpm", 0);
                }
                jsonObject.put("_event_id", eventId);
                jsonObject.put("_currency_type", currencyType);
                jsonObject.put("_ad_ecpm", adEcpm);
                return jsonObject;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Splits on commas into a JSON array of strings, and null or empty input gives null.
     * String.split drops trailing empty parts, so "a,,b," gives ["a","","b"] and "," gives an
     * empty array.
     */
    public static JSONArray splitToJsonArray(String str) {
        if (CommonUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONArray jSONArray = new JSONArray();
            String[] split = str.split(",");
            if (split.length > 0) {
                for(int i = 0; i < split.length; ++i) {
                    jSONArray.put(split[i]);
                }
            }
            return jSONArray;
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().error(e);
            return null;
        }
    }

    /**
     * Uses checkCallingOrSelfPermission, so a grant to either the calling process or this app
     * counts. A null context reports false.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (CommonUtils.isNull(context)) {
            return false;
        }
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
