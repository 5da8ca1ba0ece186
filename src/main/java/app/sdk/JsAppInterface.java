/*
 * Answers a page script's request for app and device data. A WebView script calls getSEAppData
 * with a scheme string, which is checked for the expected prefix and parsed into a callback
 * function name. That function is then run with the JSON string built by buildAppData. Each
 * rejection logs an error, records a track event and returns without calling back. The webView
 * field must be set before a request arrives, otherwise nothing is evaluated, and jsFunction keeps
 * the last callback name parsed.
 */
package app.sdk;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.build.BuildFlavor;

import app.core.OsUtil;
import app.core.RecordHelper;
import app.core.SettingsStore;
import app.util2.OsTypeHelper;
import app.util2.CommonUtils;

public final class JsAppInterface {
    /**
     * Held as Object and handed to WebViewHelper.evaluateJs; while it is null, a valid request
     * still builds the data, but no script runs and no send event is recorded.
     */
    public Object webView;
    /**
     * Overwritten by every request that passes validation, so it holds only the most recent
     * callback name.
     */
    public String jsFunction;

    /**
     * Exposed to page scripts through the WebView bridge; Android invokes such methods on a
     * background thread rather than the UI thread.
     */
    @JavascriptInterface
    public void getSEAppData(String scheme) {
        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.SEJsAppInterface", "get Js scheme:" + scheme);
        if (CommonUtils.isEmpty(scheme)) {
            SdkGlobal.getInstance().getNetOptions().logError("SolarEngineSDK.SEJsAppInterface", "get Js scheme is null");
            RecordHelper.recordTrackEvent(20010, "get Js scheme is null", null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }

        // Only schemes beginning with this exact prefix are served; anything after the prefix is
        // left to parseJsFunction.
        if (!scheme.startsWith("sesdk://interface/getSEAppData")) {
            SdkGlobal.getInstance().getNetOptions().logError("SolarEngineSDK.SEJsAppInterface", "scheme is illegal");
            RecordHelper.recordTrackEvent(20010, "scheme is illegal", null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }

        String function = app.core.UserPropertyStore.parseJsFunction(scheme);
        if (CommonUtils.isEmpty(function)) {
            SdkGlobal.getInstance().getNetOptions().logError("SolarEngineSDK.SEJsAppInterface", "js function is null");
            RecordHelper.recordTrackEvent(20010, "js function is null", null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }

        this.jsFunction = function;
        RecordHelper.recordTrackEvent(20011, "get js request success! jsFunction :" + function, null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
        String appData = buildAppData();
        // An empty string here means buildAppData hit a JSONException, so the callback is never
        // invoked and a failure event is recorded instead.
        if (CommonUtils.isNotEmpty(appData)) {
            // 转义后放入单引号字符串字面量
            String jsCode = function + "('" + appData.replace("\\", "\\\\").replace("'", "\\'") + "')";
            if (CommonUtils.isNotNull(webView)) {
                RecordHelper.recordTrackEvent(20012, "send appData to js success! jsCode :" + jsCode, null, "SolarEngineSDK.SEJsAppInterface", "webviewEvaluateJs()", 0);
                app.core.WebViewHelper.evaluateJs(webView, jsCode);
            }
        } else {
            RecordHelper.recordTrackEvent(20013, "send appData to js failed! app data compose failed!", null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
        }
    }

    /**
     * Builds a root object of identifiers and timestamps with a nested properties object of device
     * and app details, and serialises it to one JSON string. Identifier fields are added only when
     * non-empty, so the page must tolerate missing keys. Returns an empty string when a
     * JSONException stops the build before root is assigned.
     */
    public final String buildAppData() {
        String result = "";
        Context ctx = SdkGlobal.getInstance().getAppContext();
        JSONObject json = null;

        try {
            JSONObject root = new JSONObject();
            String appKey = SdkGlobal.getInstance().getAppKey();
            if (CommonUtils.isNotEmpty(appKey)) {
                root.put("_appkey", appKey);
            }
            String accountId = SdkGlobal.getInstance().getEventStore().getAccountId();
            if (CommonUtils.isNotEmpty(accountId)) {
                root.put("_account_id", accountId);
            }
            String visitorId = SdkGlobal.getInstance().getEventStore().getVisitorId();
            if (CommonUtils.isNotEmpty(visitorId)) {
                root.put("_visitor_id", visitorId);
            }
            String sessionId = SdkGlobal.getInstance().resolveSessionId();
            if (CommonUtils.isNotEmpty(sessionId)) {
                root.put("_session_id", sessionId);
            }
            String uuid = SdkGlobal.getInstance().getSender().getUuid();
            if (CommonUtils.isNotEmpty(uuid)) {
                root.put("_uuid", uuid);
            }
            String adid = SettingsStore.getString("adid", "");
            if (CommonUtils.isNotEmpty(adid)) {
                root.put("_gaid", adid);
            }
            String androidId = SettingsStore.getString("android_id", "");
            if (CommonUtils.isNotEmpty(androidId)) {
                root.put("_android_id", androidId);
            }
            root.put("_package_type", BuildFlavor.getPackageType());

            // distinct id info
            try {
                // Kept in its own try so that a failure reading the distinct id map, such as a
                // null map or a value of the wrong type, is only logged and the rest of the
                // payload is still built.
                @SuppressWarnings("unchecked")
                java.util.HashMap<Object, Object> map = (java.util.HashMap) OsUtil.getDistinctIdMap();
                String distinctId = (String) map.get("distinctId");
                if (CommonUtils.isNotEmpty(distinctId) && CommonUtils.isNotNull(distinctId)) {
                    root.put("_distinct_id", distinctId.trim());
                }
                Object typeObj = map.get("distinctIdType");
                // A type stored as anything other than Integer is left out rather than converted.
                if (CommonUtils.isNotNull(typeObj) && (typeObj instanceof Integer)) {
                    root.put("_distinct_id_type", ((Integer) typeObj).intValue());
                }
            } catch (Exception e) {
                SdkGlobal.getInstance().getNetOptions().logException(e);
            }

            long now = System.currentTimeMillis();
            root.put("_out", now);
            root.put("_upt", OsUtil.getUptime());

            JSONObject props = new JSONObject();
            props.put("_language", OsUtil.getLanguage());
            props.put("_locale", OsUtil.getLocale());
            props.put("_time_zone", OsUtil.getTimeZoneString());
            String manufacturer = OsUtil.getManufacturer();
            if (CommonUtils.isNotEmpty(manufacturer)) {
                props.put("_manufacturer", manufacturer);
            }
            props.put("_platform", 1);
            props.put("_os_version", OsUtil.getOsVersion());
            props.put("_screen_height", OsUtil.getScreenHeight(ctx));
            props.put("_screen_width", OsUtil.getScreenWidth(ctx));
            props.put("_device_model", OsUtil.getDeviceBrandModel());
            // Tablets report 2 and all other devices 1.
            props.put("_device_type", OsUtil.isTablet(ctx) ? 2 : 1);
            props.put("_network_type", app.core.NetworkHelper.getNetworkType(ctx));
            props.put("_app_version", OsUtil.getVersionName(ctx));
            // The version code is sent as a string, unlike the numeric screen sizes.
            props.put("_app_version_code", String.valueOf(OsUtil.getVersionCode(ctx)));
            props.put("_package_name", OsUtil.getPackageName(ctx));
            props.put("_app_name", OsUtil.getAppName(ctx));
            String channel = SdkGlobal.getInstance().getEventStore().getChannel();
            // When the event store has no channel, this falls back to a channel value read from
            // the app's manifest meta-data.
            props.put("_channel", CommonUtils.isEmpty(channel) ? OsUtil.getMetaData(ctx, "UMENG_CHANNEL") : channel);
            props.put("_lib", 1);
            props.put("_lib_version", "1.2.9.6");
            props.put("_os_type", OsTypeHelper.getOsBrand());

            root.put("properties", props);
            json = root;
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
        // json stays null only if the try block threw, so the empty result signals failure to
        // getSEAppData.
        return !CommonUtils.isNull(json) ? json.toString() : result;
    }

    public Object getWebView() {
        return webView;
    }

    /**
     * Null until the first request that passes validation.
     */
    public String getJsFunction() {
        return jsFunction;
    }
}
