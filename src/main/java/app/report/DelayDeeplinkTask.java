/*
 * Requests a delayed deeplink from the server and blocks the calling thread until the reply has
 * been handled. fetch builds a signed body from device info, dispatches it, and waits on a
 * one-count latch that the network callback releases on every outcome. A usable body is parsed as
 * JSON and passed to parseResponse. parseResponse maps the server status either to a success
 * callback carrying the data object or to a numeric error code, and it stores any turl_id it
 * finds. Round-trip time is recorded as latency, with negative values marking requests that
 * failed.
 */
package app.report;

import android.os.SystemClock;
import android.util.Pair;

import app.sdk.ResultCallback2;
import app.sdk.SdkGlobal;

import app.util2.CommonUtils;
import app.util2.DataStore;
import app.util2.DeviceInfoSigner;

import network.HttpRequest;
import network.HttpResponse;
import network.RequestDispatcher;
import network.ResponseBody;
import network.ResponseCallback;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class DelayDeeplinkTask extends AttributionBase {

    // Optional result listener, the SDK's (set in fetch); null when none is registered.
    private ResultCallback2 callback;
    /**
     * A new latch with a count of one is created on each fetch call; fetch waits on it and the
     * response callback counts it down.
     */
    public CountDownLatch latch;

    /**
     * Checks the integer status field first and the string sedp_status second. Status 0 with
     * sedp_status "true" and a data object reports success. Status 0 with any other sedp_status
     * reports 1106, status 100 reports 1105, and 500 or any other value reports 1104. With "true"
     * but no data object, nothing is reported.
     */
    public final void parseResponse(final JSONObject responseJson, final ResultCallback2 callback, long requestStart) {
        if (CommonUtils.isNull(responseJson)) return;
        // Measured against the elapsedRealtime taken just before dispatch, so changes to the wall
        // clock do not affect it; a start of 5000 and a current value of 5320 record 320.
        SdkGlobal.getInstance().getEventCache().recordLatency(SystemClock.elapsedRealtime() - requestStart);

        String status = responseJson.optString("sedp_status");
        int errorCode = responseJson.optInt("status");

        if (errorCode == 0) {
            // optString returns an empty string rather than null for a missing key, so an absent
            // sedp_status lands here instead of failing on the equals call below.
            if (CommonUtils.isEmpty(status) && CommonUtils.isNotNull(callback)) {
                callback.onError(1106);
            } else if (status.equals("true")) {
                final JSONObject data = responseJson.optJSONObject("data");
                if (CommonUtils.isNotNull(data)) {
                    if (CommonUtils.isNotNull(callback)) callback.onSuccess(data);
                    // The id is stored both on the sender and in persistent storage; an empty id
                    // leaves any earlier value untouched.
                    String turlId = data.optString("turl_id");
                    if (CommonUtils.isNotEmpty(turlId)) {
                        SdkGlobal.getInstance().getSender().setTurlId(turlId);
                        DataStore.getInstance().putStringValue("turl_id", turlId);
                    }
                }
            } else if (CommonUtils.isNotNull(callback)) {
                callback.onError(1106);
            }
        } else if (errorCode == 100) {
            if (CommonUtils.isNotNull(callback)) callback.onError(1105);
        } else if (errorCode == 500) {
            if (CommonUtils.isNotNull(callback)) callback.onError(1104);
        } else {
            if (CommonUtils.isNotNull(callback)) callback.onError(1104);
        }
    }

    /**
     * Returns only after the response callback has counted the latch down or the wait is
     * interrupted; if signing yields null it returns at once without sending anything.
     */
    public void fetch() {
        Pair<JSONObject, String> signedParams = DeviceInfoSigner.buildSignedParams();
        if (CommonUtils.isNull(signedParams)) return;

        JSONObject body = signedParams.first;
        String signature = signedParams.second;
        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetSettingService", "body:" + body.toString());

        String url = Endpoints.getDeeplinkUrl();

        // SettingFetcher passes seconds times 1000 to this same setter, so a timeout of 1000 gives
        // a one-second budget. Newlines are stripped from the serialized JSON before it becomes
        // the body.
        HttpRequest request = HttpRequest.create()
                .setSig(signature)
                .setUrl(url)
                .setTimeout(1000)
                .setBody(body.toString().replaceAll("\n", ""));

        if (CommonUtils.isNull(request)) return;

        // The latch is created before dispatch so the callback always finds it set.
        latch = new CountDownLatch(1);
        callback = SdkGlobal.getInstance().getLegacyCache();
        long requestStart = SystemClock.elapsedRealtime();

        RequestDispatcher.getInstance().dispatch(request, new ResponseCallback() {
            @Override
            public void onFailure(HttpRequest request, HttpResponse response) {
                // The latch is released before the listener runs, so the waiting fetch resumes
                // regardless; latency -2 is recorded only when no listener is registered.
                latch.countDown();
                if (CommonUtils.isNotNull(callback)) {
                    callback.onError(1109);
                    return;
                }
                SdkGlobal.getInstance().getEventCache().recordLatency(-2L);
            }

            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                // Each early exit goes through reportCodeAndRelease, which reports the code and
                // releases the latch.
                if (CommonUtils.isNull(response)) {
                    reportCodeAndRelease(latch, callback, 1106);
                    return;
                }
                try {
                    ResponseBody responseBody = response.getBody();
                    if (CommonUtils.isNull(responseBody)) {
                        reportCodeAndRelease(latch, callback, 1106);
                        return;
                    }
                    final String bodyString = responseBody.getBody();
                    if (CommonUtils.isEmpty(bodyString)) {
                        reportCodeAndRelease(latch, callback, 1106);
                        return;
                    }
                    SdkGlobal.getInstance().getNetOptions().logInfo("SolarEngineSDK.GetSettingService", "get delayDeeplink response------:" + bodyString);
                    try {
                        JSONObject json = new JSONObject(bodyString);
                        parseResponse(json, callback, requestStart);
                    } catch (JSONException e) {
                        // Malformed JSON reports 1101, the same code used for any other exception
                        // below.
                        reportCodeAndRelease(latch, callback, 1101);
                    }

                } catch (Exception err) {
                    reportCodeAndRelease(latch, callback, 1101);
                    SdkGlobal.getInstance().getNetOptions().logError(err);
                } finally {
                    // Runs on every path through the try, including the early returns. Counting
                    // down a latch that is already at zero does nothing, so a second release after
                    // reportCodeAndRelease has no effect.
                    latch.countDown();
                }

            }
        });

        // Block until the request callback releases the latch.
        try {
            latch.await();
        } catch (InterruptedException e) {
            SdkGlobal.getInstance().getNetOptions().logError(e);
        }
    }

    /**
     * Reports the code to a non-null listener, releases a non-null latch and records latency -1,
     * which marks a response that arrived but could not be used.
     */
    public final void reportCodeAndRelease(final CountDownLatch latch, final ResultCallback2 callback, final int code) {
        if (CommonUtils.isNotNull(callback)) callback.onError(code);
        if (CommonUtils.isNotNull(latch)) latch.countDown();
        SdkGlobal.getInstance().getEventCache().recordLatency(-1L);
    }

}
