/*
 * Assembles a JSON report of one API request, with its type, domain and duration, together with
 * the stored install_insert, install_send and install_state values.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.SdkGlobal;

public final class InstallReportBuilder {
    public static JSONObject buildReport(String requestType, String userDomain, long requestDuration) {
        JSONObject jSONObject2 = new JSONObject();
        try {
            // A JSONException stops the filling, and the object returns with only the keys put
            // before it.
            jSONObject2.put("user_appkey", SdkGlobal.getInstance().getAppKey());
            jSONObject2.put("record_type", 20023);
            jSONObject2.put("request_type", requestType);
            jSONObject2.put("user_domain", userDomain);
            jSONObject2.put("api_request_duration", requestDuration);
            jSONObject2.put("install_insert", SettingsStore.getBooleanOr("install_insert", false));
            jSONObject2.put("install_send", SettingsStore.getBooleanOr("install_send", false));
            jSONObject2.put("install_state", SettingsStore.getInt("install_state", 0));
        } catch (JSONException e) {
        }
        return jSONObject2;
    }
}
