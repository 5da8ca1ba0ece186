/*
 * Fetches install attribution from a server by polling over HTTP and passes the result to a
 * registered callback. requestAttribution builds a signed body and posts it. Its response handler
 * either caches and delivers a good result, or asks scheduleNextPoll for another try. A transport
 * failure is retried at once three times before schedulePollRetry queues a delayed attempt. Both
 * schedulers put a PollTask on the shared Timer, which calls requestAttribution again, so the
 * counters on the instance carry state across attempts until a budget runs out and error 1002 or
 * 1001 goes to the callback.
 */
package app.report;

import android.os.SystemClock;
import android.util.Pair;

import app.core.AttributionBodyBuilder;
import app.core.StartupConfig;
import app.core.InstallReportBuilder;
import app.core.RecordHelper;
import app.core.SettingsStore;
import app.sdk.ResultCallback;
import app.sdk.SdkGlobal;
import app.util2.CommonUtils;

import network.HttpRequest;
import network.HttpResponse;
import network.RequestDispatcher;
import network.ResponseBody;
import network.ResponseCallback;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AttributionService extends AttributionBase {
    /**
     * Shared by every scheduled PollTask; a java.util.Timer runs its tasks one at a time on its
     * own background thread.
     */
    public Timer timer;
    /**
     * Counts transport failures and is reset once it passes 3, so every fourth failure in a row
     * hands off to schedulePollRetry.
     */
    public int retryCount = 0;
    /**
     * Only incremented, so it counts every unusable response over this instance's life and is
     * checked against maxPolls.
     */
    public int pollCount = 0;
    /**
     * Counts delayed retries after failure bursts and is only incremented; the eleventh call gives
     * up with 1001.
     */
    public int retryPollCount = 0;
    /**
     * Budget for scheduleNextPoll, read from the report config.
     */
    public int maxPolls;
    public WeakReference<AttributionService> selfRef;
    /**
     * Creates a new AttributionService instance
     */
    public AttributionService() {
        this.maxPolls = SdkGlobal.getInstance().getReportConfig().attributionMaxPolls;
        // A configured value of 0 or -3 becomes 15, while 20 stays 20.
        this.maxPolls = maxPolls <= 0 ? 15 : maxPolls;
        this.timer = new Timer();
        this.selfRef = new WeakReference<AttributionService>(this);
    }

    /**
     * Requests attribution data from the server
     * Executes an HTTP request to retrieve attribution information
     */
    public void requestAttribution() {
        // Read once per attempt and captured by the handler, which passes it on to the schedulers;
        // it may be null, and each use checks for that.
        final ResultCallback callback = SdkGlobal.getInstance().getConfig().getAttributionCallback();
        // The pair holds the JSON body and the signature that goes to setSig.
        Pair<JSONObject, String> result = AttributionBodyBuilder.buildAttributionBody();
        final JSONObject body = result.first;
        String sig = result.second;
        // A missing body ends this attempt without scheduling a poll, so the callback hears
        // nothing.
        if (CommonUtils.isNull(body)) {
            SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "request body is null");
            return;
        }
        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "body:" + body.toString());
        // Used only in the reports sent after success or failure.
        final String scheme = "https";
        // Taken from the monotonic clock for each attempt, so the reported cost covers this
        // request alone.
        long startTime = SystemClock.elapsedRealtime();
        final String baseUrl = SdkGlobal.getInstance().getReportConfig().receiverHost;
        final String url;
        // A configured receiver host replaces the default base URL, and the path is appended with
        // a leading slash.
        if (CommonUtils.hasText(baseUrl)) {
            url = baseUrl + "/receiver/api/sdk/attr/v3";
        } else {
            url = Endpoints.getAttributionUrl();
        }
        int responseTimeout = SdkGlobal.getInstance().getReportConfig().requestTimeoutSeconds;
        // Converts seconds to milliseconds, so 30 gives 30000; zero or less falls back to 60000.
        int timeout = (responseTimeout > 0) ? (responseTimeout * 1000) : 60000;
        HttpRequest request = HttpRequest.create()
            .setUrl(url)
            .setSig(sig)
            .setTimeout(timeout)
            .setBody(body.toString().replaceAll("\n", ""));
        RequestDispatcher.getInstance().dispatch(request, new ResponseCallback() {
            @Override
            public void onSuccess(HttpRequest req, HttpResponse response) {
                // Every unusable outcome from here on counts as one poll through scheduleNextPoll,
                // not as a transport retry.
                if (CommonUtils.isNull(response)) {
                    SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "http response is null");
                    scheduleNextPoll(callback);
                    return;
                }
                try {
                    ResponseBody responseBody = response.getBody();
                    if (CommonUtils.isNull(responseBody)) {
                        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "response body is null");
                        scheduleNextPoll(callback);
                        return;
                    }
                    String bodyStr = responseBody.getBody();
                    if (CommonUtils.isEmpty(bodyStr)) {
                        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "body result is empty");
                        scheduleNextPoll(callback);
                        return;
                    }
                    SdkGlobal.getInstance().getNetOptions().logInfo("SolarEngineSDK.GetAttributionService", "get attribution result------:" + bodyStr);
                    JSONObject reqJson = new JSONObject(bodyStr);
                    if (!reqJson.has("status")) {
                        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "data object no status");
                        scheduleNextPoll(callback);
                        return;
                    }
                    // optInt gives 0 for a missing or non-numeric value, so 150 or 204 become
                    // "150" or "204" and are polled again.
                    String status = String.valueOf(reqJson.optInt("status"));
                    if (status.startsWith("1") || status.startsWith("2")) {
                        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "sever data invalid!");
                        scheduleNextPoll(callback);
                        return;
                    }
                    if (!reqJson.has("data")) {
                        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "data object no data");
                        scheduleNextPoll(callback);
                        return;
                    }
                    JSONObject data = reqJson.optJSONObject("data");
                    // An empty data object is treated the same as a missing one.
                    if (CommonUtils.isNull(data) || data.length() <= 0) {
                        SdkGlobal.getInstance().getNetOptions().logDebug("SolarEngineSDK.GetAttributionService", "data object is null");
                        scheduleNextPoll(callback);
                        return;
                    }
                    // Only status "0" can succeed; any other status, such as 3 or -1 with data,
                    // falls through to the poll below.
                    if (status.equals("0")) {
                        // A null merge result also falls through to the next poll.
                        JSONObject result = StartupConfig.mergeUserData(data);
                        if (CommonUtils.nonNull(result)) {
                            long endTime = SystemClock.elapsedRealtime();
                            long cost = endTime - startTime;
                            JSONObject successReport = InstallReportBuilder.buildReport(scheme, url, cost);
                            RecordHelper.sendLogIfEnabled(successReport);

                            // The merged result is cached before the callback runs.
                            SettingsStore.putString2("attribution_cache", result.toString());
                            if (CommonUtils.nonNull(callback)) {
                                callback.onSuccess(result);
                            }
                            return;
                        }
                    }
                    scheduleNextPoll(callback);
                } catch (Exception e) {
                    scheduleNextPoll(callback);
                }
            }

            @Override
            public void onFailure(HttpRequest req, HttpResponse response) {
                // With no response the code is 0, which maps to -1.
                int code = CommonUtils.nonNull(response) ? response.getCode() : 0;
                // -4 maps to -2 and any other code to -1; the report takes this value where the
                // success path passes the cost.
                long errorCode = (code == -4) ? -2 : -1;
                JSONObject failedReport = InstallReportBuilder.buildReport(scheme, url, errorCode);
                RecordHelper.sendLogIfEnabled(failedReport);
                retryCount++;
                if (retryCount > 3) {
                    retryCount = 0;
                    schedulePollRetry(callback);
                } else {
                    // Re-requests at once with no delay, building a fresh body and signature.
                    requestAttribution();
                }
            }
        });
    }

    /**
     * Schedules the next retry attempt
     * After a certain number of retries, it stops and reports an error
     */
    public final void schedulePollRetry(ResultCallback callback) {
        retryPollCount++;
        // The eleventh call reports failure and logs 10 delayed retries; the event is recorded
        // only when a callback exists.
        if (retryPollCount > 10) {
            if (CommonUtils.nonNull(callback)) {
                RecordHelper.recordTrackEvent(20009, "get attribution failed,errorCode:1001", null, "SolarEngineSDK.GetAttributionService", "startNetWorkPolling()", retryPollCount - 1);
                callback.onError(1001);
            }
            return;
        }
        if (CommonUtils.nonNull(timer)) {
            PollTask task = new PollTask(selfRef);
            // Delayed retries use a fixed two-second wait.
            this.timer.schedule(task, (long)(2) * 1000);
        }
    }

    /**
     * Schedules the next polling attempt
     * Uses different delays based on the current poll count
     */
    public final void scheduleNextPoll(ResultCallback callback) {
        this.pollCount++;
        // With maxPolls at 15, calls one to fourteen schedule a poll and the fifteenth reports
        // 1002.
        if (pollCount >= this.maxPolls) {
            if (CommonUtils.nonNull(callback)) {
                RecordHelper.recordTrackEvent(20009, "get attribution failed,errorCode:1002", null, "SolarEngineSDK.GetAttributionService", "startPolling()", (maxPolls - 1));
                callback.onError(1002);
            }
            return;
        }
        // Polls one to six wait two seconds, and polls seven on wait ten seconds.
        long delay = (pollCount < 7) ? (long)2 * 1000 : (long)10 * 1000;
        try {
            if (CommonUtils.nonNull(timer)) {
                PollTask task = new PollTask(selfRef);
                this.timer.schedule(task, delay);
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20005, e.toString(), null, "SolarEngineSDK.GetAttributionService", "getAttribution()", 0);
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }

    /**
     * A one-shot task that starts the next request on the timer thread.
     */
    public static class PollTask extends TimerTask {
        public WeakReference<AttributionService> serviceRef;
        public AttributionService service;
        /**
         * Creates a new PollTask linked to the parent service
         *
         * @param serviceRef Reference to the attribution service
         */
        public PollTask(WeakReference<AttributionService> serviceRef) {
            this.serviceRef = serviceRef;
            if(CommonUtils.nonNull(serviceRef)) {
                try {
                    // The weak reference is resolved once here and then held as a strong reference
                    // in service.
                    this.service = this.serviceRef.get();
                } catch (Exception e) {}
            }
        }

        @Override
        public void run() {
            // Null when the reference was null or already cleared at construction, so the task
            // does nothing.
            if(CommonUtils.nonNull(service)) {
                service.requestAttribution();
            }
        }
    }
}
