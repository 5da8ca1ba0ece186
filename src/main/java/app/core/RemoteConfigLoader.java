/*
 * Applies the stored remote settings JSON to the shared report configuration. The string saved
 * under "setting_data" is parsed once, and each known key that is present overwrites the matching
 * AdIdConfig field. Absent keys leave the current value untouched, so a partial payload changes
 * only what it names. Two keys act elsewhere: "isGDPR" sets the consent flag on the SDK config,
 * and "debugModelBlackList" can switch reporting off for the running app version. Malformed JSON
 * is reported and changes nothing.
 */
package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.CommonUtils;
import app.sdk.SdkGlobal;
import app.config.AdIdConfig;

public final class RemoteConfigLoader {
    public static void applyRemoteSettings() {
        // With nothing stored, the method returns before touching any configuration.
        String string = SettingsStore.getString("setting_data", "");
        if (CommonUtils.isEmpty(string)) {
            return;
        }
        try {
            AdIdConfig reportConfig = SdkGlobal.getInstance().getReportConfig();
            // Only this constructor can throw JSONException here, since has and the opt getters do
            // not throw; a parse failure therefore leaves every field as it was.
            JSONObject jSONObject = new JSONObject(string);
            // has guards each copy, because the opt getters would otherwise overwrite a field with
            // 0, false or an empty string when the key is missing.
            if (jSONObject.has("receiverDomain")) {
                reportConfig.receiverDomain = jSONObject.optString("receiverDomain");
            }
            if (jSONObject.has("ruleDomain")) {
                reportConfig.ruleDomain = jSONObject.optString("ruleDomain");
            }
            if (jSONObject.has("receiverSDKLogDomain")) {
                reportConfig.receiverSdkLogDomain = jSONObject.optString("receiverSDKLogDomain");
            }
            if (jSONObject.has("settingInterval")) {
                // Intervals and polling ranges are read with optLong, and timeouts and counts with
                // optInt; a present value that is not numeric still becomes 0.
                reportConfig.settingInterval = jSONObject.optLong("settingInterval");
            }
            if (jSONObject.has("receiverTimeout")) {
                reportConfig.receiverTimeout = jSONObject.optInt("receiverTimeout");
            }
            if (jSONObject.has("ruleTimeout")) {
                reportConfig.ruleTimeout = jSONObject.optInt("ruleTimeout");
            }
            if (jSONObject.has("settingTimeout")) {
                reportConfig.settingTimeout = jSONObject.optInt("settingTimeout");
            }
            if (jSONObject.has("ruleInterval")) {
                reportConfig.ruleInterval = jSONObject.optLong("ruleInterval");
            }
            // The payload key is spelled "receivertRetryTimes" and must stay so to match; the
            // field name differs.
            if (jSONObject.has("receivertRetryTimes")) {
                reportConfig.receiverRetryTimes = jSONObject.optInt("receivertRetryTimes");
            }
            if (jSONObject.has("ruleRetryTimes")) {
                reportConfig.ruleRetryTimes = jSONObject.optInt("ruleRetryTimes");
            }
            if (jSONObject.has("settingRetryTimes")) {
                reportConfig.settingRetryTimes = jSONObject.optInt("settingRetryTimes");
            }
            if (jSONObject.has("gaidTimeout")) {
                reportConfig.gaidTimeout = jSONObject.optInt("gaidTimeout");
            }
            if (jSONObject.has("gaidRetryTimes")) {
                reportConfig.gaidRetryTimes = jSONObject.optInt("gaidRetryTimes");
            }
            if (jSONObject.has("metaTimeout")) {
                reportConfig.metaTimeout = jSONObject.optInt("metaTimeout");
            }
            // "Poling" is the spelling used in both the keys and the field names here.
            if (jSONObject.has("settingPolingMinRange")) {
                reportConfig.settingPolingMinRange = jSONObject.optLong("settingPolingMinRange");
            }
            if (jSONObject.has("settingPolingMaxRange")) {
                reportConfig.settingPolingMaxRange = jSONObject.optLong("settingPolingMaxRange");
            }
            if (jSONObject.has("rulePolingMinRange")) {
                reportConfig.rulePolingMinRange = jSONObject.optLong("rulePolingMinRange");
            }
            if (jSONObject.has("rulePolingMaxRange")) {
                reportConfig.rulePolingMaxRange = jSONObject.optLong("rulePolingMaxRange");
            }
            if (jSONObject.has("attDataInterval")) {
                reportConfig.attDataInterval = jSONObject.optInt("attDataInterval");
            }
            if (jSONObject.has("attRetryLimit")) {
                reportConfig.attRetryLimit = jSONObject.optInt("attRetryLimit");
            }
            if (jSONObject.has("attTimeout")) {
                reportConfig.attTimeout = jSONObject.optInt("attTimeout");
            }
            if (jSONObject.has("attValidity")) {
                reportConfig.attValidity = jSONObject.optInt("attValidity");
            }
            if (jSONObject.has("attRequestInterval")) {
                reportConfig.attRequestInterval = jSONObject.optInt("attRequestInterval");
            }
            if (jSONObject.has("eventPollingInterval")) {
                reportConfig.eventPollingInterval = jSONObject.optInt("eventPollingInterval");
            }
            if (jSONObject.has("eventPollingMaxCount")) {
                reportConfig.eventPollingMaxCount = jSONObject.optInt("eventPollingMaxCount");
            }
            if (jSONObject.has("disableReportEvent")) {
                // Only this flag uses optBoolean; other switches such as disableRecordLog or
                // enableTcp are stored as ints.
                reportConfig.disableReportEvent = jSONObject.optBoolean("disableReportEvent");
            }
            if (jSONObject.has("allowLogEventStorage")) {
                reportConfig.allowLogEventStorage = jSONObject.optInt("allowLogEventStorage");
            }
            if (jSONObject.has("flushBulkSize")) {
                reportConfig.flushBulkSize = jSONObject.optInt("flushBulkSize");
            }
            if (jSONObject.has("oaidTimeout")) {
                reportConfig.oaidTimeout = jSONObject.optInt("oaidTimeout");
            }
            if (jSONObject.has("oaidRetryTimes")) {
                reportConfig.oaidRetryTimes = jSONObject.optInt("oaidRetryTimes");
            }
            if (jSONObject.has("isGDPR")) {
                // Any non-zero number counts as consent, so 1 or 2 give true and 0 gives false.
                SdkGlobal.getInstance().getConfig().setGdprConsent(jSONObject.optInt("isGDPR") != 0);
            }
            if (jSONObject.has("sessionIntervalTime")) {
                reportConfig.sessionIntervalTime = jSONObject.optInt("sessionIntervalTime");
            }
            if (jSONObject.has("disableRecordLog")) {
                reportConfig.disableRecordLog = jSONObject.optInt("disableRecordLog");
            }
            if (jSONObject.has("isEnable2GReporting")) {
                reportConfig.isEnable2GReporting = jSONObject.optInt("isEnable2GReporting");
            }
            if (jSONObject.has("enableTcp")) {
                reportConfig.enableTcp = jSONObject.optInt("enableTcp");
            }
            if (jSONObject.has("enableLogWithNetwork")) {
                reportConfig.enableLogWithNetwork = jSONObject.optInt("enableLogWithNetwork");
            }
            if (jSONObject.has("tcpReceiverDomain")) {
                reportConfig.tcpReceiverDomain = jSONObject.optString("tcpReceiverDomain");
            }
            if (jSONObject.has("tcpRuleDomain")) {
                reportConfig.tcpRuleDomain = jSONObject.optString("tcpRuleDomain");
            }
            if (jSONObject.has("tcpGatewayDomain")) {
                reportConfig.tcpGatewayDomain = jSONObject.optString("tcpGatewayDomain");
            }
            if (jSONObject.has("tcpMsgType")) {
                reportConfig.tcpMsgType = jSONObject.optInt("tcpMsgType");
            }
            // This block must stay last: its early returns leave the whole method, so any key
            // handled after it would be skipped when the list is empty or no context exists.
            if (jSONObject.has("debugModelBlackList")) {
                // Reuses the local that held the settings JSON; the parsed object is unaffected.
                string = jSONObject.optString("debugModelBlackList");
                Context context = SdkGlobal.getInstance().getAppContext();
                try {
                    if (!CommonUtils.isNotEmpty(string)) {
                        return;
                    }
                    // Entries are separated by '&'; a match disables reporting
                    String[] split = string.split("&");
                    if (!CommonUtils.isContextAvailable(context) || split.length <= 0) {
                        return;
                    }
                    String versionName = OsUtil.getVersionName(context);
                    // Example: a list of "1.0.0&1.2.0" with version name "1.2.0" matches the
                    // second entry and disables reporting. No match leaves the reporting flag as
                    // it was, since it is never set back to true here.
                    for (int i = 0; i < split.length; i++) {
                        if (CommonUtils.isNotEmpty(versionName)) {
                            if (split[i].equals(versionName)) {
                                SdkGlobal.getInstance().getConfig().setReportEnabled(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure while checking the list is reported without undoing the fields
                    // already applied above.
                    SdkGlobal.getInstance().getErrorReporter().report(e);
                }
            }
        } catch (JSONException error) {
            // Catches only the parse failure; other runtime exceptions outside the inner block
            // propagate to the caller.
            SdkGlobal.getInstance().getErrorReporter().report(error);
        }
    }
}
