/*
 * Downloads remote settings and caches them for the SDK. fetchSettings posts the app key, plus the
 * distinct id when one is known, to either a configured host or the default endpoint, and does not
 * wait for the reply. When the reply carries a data object, that object is stored as a string
 * together with the time after which it should be refreshed.
 * RemoteConfigLoader.applyRemoteSettings is then called. Failures and unusable replies are only
 * logged or ignored.
 */
package app.report;

import app.sdk.SdkGlobal;

import app.core.RemoteConfigLoader;
import app.core.SettingsStore;

import app.util2.CommonUtils;

import java.lang.ref.WeakReference;

import network.HttpRequest;
import network.HttpResponse;
import network.RequestDispatcher;
import network.ResponseBody;
import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFetcher extends AttributionBase {
    public WeakReference<SettingFetcher> weakSelf = new WeakReference<SettingFetcher>(this);

    /**
     * A JSONException is logged and the partly filled object is returned, so callers always get a
     * non-null object, at worst one that is missing fields.
     */
    public final JSONObject buildBaseParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("_appkey", SdkGlobal.getInstance().getAppKey());
            String distinctId = SdkGlobal.getInstance().getSender().getDistinctId();
            // The distinct id is left out rather than sent empty when the sender has none.
            if (CommonUtils.isNotEmpty(distinctId)) json.put("_distinct_id", distinctId);
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().logError(e);
        }
        return json;
    }

    public void fetchSettings() {
        JSONObject body = buildBaseParams();
        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetSettingService", "body:" + body.toString());

        // A configured host overrides the default settings endpoint.
        String host = SdkGlobal.getInstance().getReportConfig().host;
        // A host value H yields H followed by /rule/config/global/info.
        String url = CommonUtils.isNotEmpty(host) ? host + "/rule/config/global/info" : Endpoints.getHostConfigUrl();

        // A zero or negative configured timeout falls back to 60 seconds, and the value is
        // multiplied by 1000; for example, 15 becomes 15000.
        int cfgTimeout = SdkGlobal.getInstance().getReportConfig().timeoutSeconds;
        HttpRequest request = HttpRequest.create()
                .setUrl(url)
                .setTimeout((cfgTimeout > 0 ? cfgTimeout : 60) * 1000)
                .setBody(body.toString().replaceAll("\n", ""));
        if (CommonUtils.isNull(request)) {
            SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetSettingService", "get setting request is null");
            return;
        }

        RequestDispatcher.getInstance().dispatch(request, new ResponseCallback() {
            // Network failures are dropped without logging, so the cached settings and refresh
            // time stay as they were.
            @Override
            public void onFailure(HttpRequest request, HttpResponse response) {

            }

            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                if (CommonUtils.isNull(response)) {
                    SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetSettingService", "http response is null");
                    return;
                }
                try {
                    ResponseBody responseBody = response.getBody();
                    if (CommonUtils.isNull(responseBody)) return;
                    final String bodyString = responseBody.getBody();
                    // A missing body or empty text ends handling silently; only a null response is
                    // logged.
                    if (CommonUtils.isEmpty(bodyString)) return;
                    SdkGlobal.getInstance().getNetOptions().logInfo("SolarEngineSDK.GetSettingService", "get setting response------:" + bodyString);

                    try {
                        JSONObject json = new JSONObject(bodyString);
                        JSONObject settingData = json.optJSONObject("data");
                        // Only the data object is cached, and a reply without one leaves the
                        // previous cache unchanged.
                        if (CommonUtils.isNull(settingData)) return;

                        SettingsStore.putString2("setting_data", settingData.toString());
                        // Store the time after which the settings should be requested again.
                        SettingsStore.putLong2("setting_request_time", System.currentTimeMillis() + SdkGlobal.getInstance().getReportConfig().cacheSeconds * 1000L);
                        // Called only after the new data and its expiry have been stored.
                        RemoteConfigLoader.applyRemoteSettings();

                    } catch (JSONException e) {
                        SdkGlobal.getInstance().getNetOptions().logError(e);
                    }
                } catch (Exception err) {
                    SdkGlobal.getInstance().getNetOptions().logError(err);
                }
            }
        });
    }
}
