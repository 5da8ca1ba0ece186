package app.core;

import android.content.Context;

import com.reyun.solar.engine.db.EventInfo;
import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import app.sdk.SdkGlobal;
import app.sdk.SolarTracker;
import app.util2.CommonUtils;
import app.util2.OsTypeHelper;

import app.tracking2.AdIdState;

import app.build.BuildFlavor;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordHelper {
    public static void addCommonProperties(JSONObject object) {
        try {
            String appKey = BuildFlavor.getPackageType() == 1 ? "APPKEY_PLACEHOLDER_1" : "APPKEY_PLACEHOLDER_2";
            object.put("_appkey", appKey);
            object.put("_source_type", "sdk");
            object.put("_account_id", SdkGlobal.getInstance().getEventStore().getAccountId());
            object.put("_visitor_id", SdkGlobal.getInstance().getEventStore().getVisitorId().replace("\\u0001", ""));
            object.put("_session_id", SdkGlobal.getInstance().resolveSessionId());
            object.put("_uuid", SdkGlobal.getInstance().getSender().getUuid());
            if (!SdkGlobal.getInstance().getConfig().isPrivacyModeOn() && !SdkGlobal.getInstance().getConfig().isIdCollectionDisabled() && !SdkGlobal.getInstance().getConfig().isDeviceIdRestricted()) {
                object.put("_android_id", SettingsStore.getStringOrEmpty("android_id"));
                AdIdState sender = SdkGlobal.getInstance().getSender();
                if (CommonUtils.isNotNull(sender)) {
                    String oaid = sender.getOaid();
                    if (CommonUtils.isNotEmpty(oaid)) {
                        object.put("_oaid", oaid);
                    }
                    String gaid = sender.getGaid();
                    if (CommonUtils.isNotEmpty(gaid)) {
                        object.put("_gaid", gaid);
                    }
                }
            }
            try {
                Map<Object, Object> distinctIdMap = OsUtil.getDistinctIdMap();
                String distinctId = (String) distinctIdMap.get("distinctId");
                int distinctIdType = (Integer) distinctIdMap.get("distinctIdType");
                if (CommonUtils.isNotEmpty(distinctId)) {
                    object.put("_distinct_id", distinctId.trim());
                    object.put("_distinct_id_type", distinctIdType);
                }
            } catch (Exception e) {
                SdkGlobal.getInstance().getNetOptions().reportException(e);
            }
            object.put("_package_type", BuildFlavor.getPackageType());
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    public static void addCustomProperties(JSONObject object, TrackEvent trackEvent) {
        JSONObject customProperties = new JSONObject();
        try {
            JSONObject customData = trackEvent.getCustomData();
            if (CommonUtils.isNotNull(customData)) {
                CommonUtils.mergeInto(customProperties, customData);
            }
            object.put("custom_properties", customProperties);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    public static void sendRecordLog(JSONObject record) {
        if (SdkGlobal.getInstance().checkDebug()) {
            return;
        }
        if (CommonUtils.isNotNull(record)) {
            TrackEvent trackEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD, "sesdk_recordLog", null, null, record);
            SolarTracker.getInstance().trackEvent(trackEvent);
        }
    }

    public static JSONObject buildRecordLog(int recordType, String recordMsg, String eventName, String eventId, long eventTime, int logCount, String className, String functionName, int retry) {
        JSONObject record = new JSONObject();
        try {
            record.put("user_appkey", SdkGlobal.getInstance().getAppKey());
            record.put("record_type", recordType);
            record.put("record_msg", recordMsg);
            record.put("event_name", eventName);
            record.put("event_id", eventId);
            record.put("event_time", eventTime);
            record.put("log_count", logCount);
            record.put("class_name", className);
            record.put("function_name", functionName);
            record.put("install_insert", SettingsStore.getBooleanOr("install_insert", false));
            record.put("install_send", SettingsStore.getBooleanOr("install_send", false));
            record.put("install_state", SettingsStore.getInt("install_state", 0));
            record.put("retry", retry);
        } catch (JSONException ignored) {
        }
        return record;
    }

    public static void sendLogIfEnabled(JSONObject record) {
        try {
            if (SdkGlobal.getInstance().getReportConfig().reportLevel != 0 && !CommonUtils.isNull(record)) {
                sendRecordLog(record);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    public static void reportEventInfo(int recordType, String recordMsg, EventInfo eventInfo, String className, String functionName) {
        if (SdkGlobal.getInstance().getReportConfig().reportLevel == 0) {
            return;
        }
        sendRecordLog(buildRecordLog(recordType, recordMsg, eventInfo.trackEventName, eventInfo.eventId, eventInfo.ts, getEventLogCount(eventInfo), className, functionName, 0));
    }

    public static void recordTrackEvent(int recordType, String recordMsg, TrackEvent trackEvent, String className, String functionName, int retry) {
        try {
            if (SdkGlobal.getInstance().getReportConfig().reportLevel == 0) {
                return;
            }
            sendRecordLog(buildRecordLog(recordType, recordMsg, CommonUtils.isNotNull(trackEvent) ? trackEvent.getCustomEventName() : "", CommonUtils.isNotNull(trackEvent) ? trackEvent.getUuid() : "", CommonUtils.isNotNull(trackEvent) ? trackEvent.getTrackTime() : -1L, CommonUtils.isNotNull(trackEvent) ? trackEvent.getLogCount() : -1, className, functionName, retry));
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    public static int getEventLogCount(EventInfo eventInfo) {
        try {
            JSONObject properties = new JSONObject(eventInfo.eventData).optJSONObject("properties");
            if (CommonUtils.isNotNull(properties)) {
                return properties.optInt("_log_count");
            }
            return -1;
        } catch (JSONException ignored) {
            return -1;
        }
    }

    public static JSONObject buildDeviceInfo(TrackEvent trackEvent) {
        Context appContext = SdkGlobal.getInstance().getAppContext();
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("_language", OsUtil.getLanguage());
            deviceInfo.put("_locale", OsUtil.getLocale());
            deviceInfo.put("_time_zone", OsUtil.getTimeZoneString());
            deviceInfo.put("_log_count", trackEvent.getLogCount());
            deviceInfo.put("_manufacturer", SettingsStore.getStringOrEmpty("manufacturer"));
            deviceInfo.put("_platform", 1);
            deviceInfo.put("_os_version", SettingsStore.getStringOrEmpty("os_version"));
            deviceInfo.put("_screen_height", OsUtil.getScreenHeight(appContext));
            deviceInfo.put("_screen_width", OsUtil.getScreenWidth(appContext));
            deviceInfo.put("_density", OsUtil.getDensity(appContext));
            deviceInfo.put("_device_model", SettingsStore.getStringOrEmpty("device_modle"));
            deviceInfo.put("_device_type", OsUtil.isTablet(appContext) ? 2 : 1);
            deviceInfo.put("_network_type", NetworkHelper.getNetworkType(appContext));
            deviceInfo.put("_app_version", OsUtil.getVersionName(appContext));
            deviceInfo.put("_app_version_code", String.valueOf(OsUtil.getVersionCode(appContext)));
            deviceInfo.put("_package_name", OsUtil.getPackageName(appContext));
            deviceInfo.put("_app_name", OsUtil.getAppName(appContext));
            deviceInfo.put("_lib", 1);
            deviceInfo.put("_lib_version", "1.2.9.6");
            deviceInfo.put("_is_first_time", SettingsStore.getBooleanOr(trackEvent.getCustomEventName(), true));
            deviceInfo.put("_is_first_day", SettingsStore.getBooleanOr("is_frist_day", true));
            deviceInfo.put("_os_type", OsTypeHelper.getOsBrand());
            return deviceInfo;
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
            return deviceInfo;
        }
    }

    public static JSONObject copyJson(JSONObject source) {
        JSONObject copy = new JSONObject();
        try {
            if (CommonUtils.isNull(source)) {
                return null;
            }
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                copy.put(key, source.get(key));
            }
            return copy;
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
            return copy;
        }
    }
}
