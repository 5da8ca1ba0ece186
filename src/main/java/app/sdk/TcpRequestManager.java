/*
 * Fetches remote settings and install attribution through a socket request manager, retrying and
 * polling on a shared timer. requestSettings and requestAttribution each build a JSON envelope
 * with URI, Method, Data and an optional Header, send it to a configured host or a default host on
 * port 80, and handle the reply in an anonymous callback. Transport errors are retried at once
 * until a per-kind failure counter passes two. Attribution replies that are empty, unparseable or
 * not ready restart polling, which reschedules requestAttribution through PollTask until
 * maxPollCount is reached. Successful replies are stored in SettingsStore, and attribution is also
 * handed to the configured callback.
 */
package app.sdk;

import android.os.SystemClock;
import android.util.Pair;

import com.reyun.solar.engine.net.socket.CommonError;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AdIdConfig;

import app.core.AttributionBodyBuilder;
import app.core.StartupConfig;
import app.core.InstallReportBuilder;
import app.core.RecordHelper;
import app.core.RemoteConfigLoader;
import app.core.SettingsStore;

import app.report.Endpoints;
import app.report.RuleServerUrls;

import app.socket.Result2;
import app.socket.SocketManager;

import app.util2.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TcpRequestManager {
    /**
     * Upper bound for pollCount, read from attributionPollLimit in the constructor.
     */
    public int maxPollCount;
    /**
     * Counts failed settings requests and is never reset in this class. Once it passes two, every
     * later failure also disables settings instead of retrying.
     */
    public int settingFailCount;
    public int attrFailCount;
    /**
     * Cleared once settingFailCount exceeds two; attributionEnabled is cleared the same way by
     * attrFailCount.
     */
    public boolean settingsEnabled;
    public boolean attributionEnabled;
    /**
     * Raised by each startPolling2 call and never reset here, so the poll budget is shared across
     * the manager's whole lifetime.
     */
    public int pollCount = 0;
    /**
     * Weak self-reference handed to each PollTask, which creates the tasks from this reference
     * rather than from this directly.
     */
    public final WeakReference<TcpRequestManager> selfRef;

    /**
     * Holder idiom: the instance is built on the first getInstance call, so SdkGlobal's report
     * config must be available by then.
     */
    public static final class SingletonHolder {
        public static final TcpRequestManager INSTANCE = new TcpRequestManager();

        public static TcpRequestManager getInstance() {
            return INSTANCE;
        }
    }

    public static TcpRequestManager getInstance() {
        return TcpRequestManager.SingletonHolder.getInstance();
    }

    public TcpRequestManager() {
        this.settingFailCount = 0;
        this.attrFailCount = 0;
        this.settingsEnabled = true;
        this.attributionEnabled = true;
        this.maxPollCount = 15;
        // Example: a limit of 0 or -3 gives 15 polls, and a limit of 5 gives 5.
        int poll = SdkGlobal.getInstance().getReportConfig().attributionPollLimit;
        if (poll <= 0) {
            poll = 15;
        }
        this.maxPollCount = poll;
        // One timer thread serves all attribution polls, and tasks scheduled on it run one after
        // another.
        this.timer = new Timer();
        this.selfRef = new WeakReference<TcpRequestManager>(this);
    }

    public final Timer timer;

    /**
     * Timer task that reruns requestAttribution. It resolves the weak reference once, at
     * construction, and keeps that result; if the result was null, the task does nothing.
     */
    public static class PollTask extends TimerTask {
        public TcpRequestManager tcpManager;
        public final WeakReference<TcpRequestManager> managerRef;

        public PollTask(WeakReference<TcpRequestManager> managerRef) {
            this.managerRef = managerRef;
            if (CommonUtils.isNotNull(managerRef)) {
                try {
                    this.tcpManager = managerRef.get();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void run() {
            if (CommonUtils.isNotNull(this.tcpManager)) {
                this.tcpManager.requestAttribution();
            }
        }
    }

    /**
     * Schedules the next attribution attempt or gives up. With the default limit of 15, calls 1 to
     * 6 wait 2 s and calls 7 to 14 wait 10 s, about 92 s in all. Call 15 records a track event,
     * whose last value is maxPollCount - 1, and passes error 1002 to the callback. With a null
     * callback it returns silently.
     */
    public final void startPolling2(final ResultCallback callback) {
        this.pollCount++;
        if (this.pollCount >= this.maxPollCount) {
            if (CommonUtils.isNotNull(callback)) {
                RecordHelper.recordTrackEvent(20009, "get attribution failed,errorCode:" + 1002, null, "SolarEngineSDK.GetAttributionService", "startPolling()", this.maxPollCount - 1);
                callback.onError(1002);
            }
            return;
        }

        // short interval for the first polls, longer afterwards
        long delay;
        if (this.pollCount < 7) {
            delay = 2000;
        } else {
            delay = 10000;
        }

        try {
            if (CommonUtils.isNotNull(this.timer)) {
                this.timer.schedule(new TcpRequestManager.PollTask(this.selfRef), delay);
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20005, e.toString(), null, "SolarEngineSDK.TcpRequestManager", "startPolling()", 0);
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }

    /**
     * Sends the settings request on port 80 to cfg.settingHost, or to the RuleServerUrls default
     * when that host is empty.
     */
    public void requestSettings() {
        AdIdConfig cfg = SdkGlobal.getInstance().getReportConfig();
        String host = cfg.settingHost;
        if (!CommonUtils.isNotEmpty(host)) {
            host = RuleServerUrls.getSettingHost();
        }

        final String payload = this.buildSettingsPayload();
        int timeoutMs = cfg.tcpTimeoutSeconds > 0 ? cfg.settingTimeoutSeconds * 1000 : 30 * 1000;

        SocketManager.getInstance().sendRequest(host, 80, timeoutMs, payload, false, new app.socket.ResultCallback<JSONObject>() {
            @Override
            public void onError(CommonError error) {
                SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", "tcp setting error:" + error.errorCode + "," + error.networkResponse);
                onRequestFailed();
            }

            // Each failure raises the settings counter. After failures one and two,
            // requestSettings resends at once; the third and any later failure disable settings
            // and call flushSession instead.
            public final void onRequestFailed() {
                synchronized (this) {
                    TcpRequestManager.incrementSettingFailCount(TcpRequestManager.this);
                    if (TcpRequestManager.getSettingFailCount(TcpRequestManager.this) > 2) {
                        TcpRequestManager.this.settingsEnabled = false;
                        ReporterBridge.getInstance().flushSession();
                    } else {
                        TcpRequestManager.this.requestSettings();
                    }
                }
            }

            @Override
            public void onSuccess(Result2 result) {
                // A null result, null data or empty text counts as a failure and takes the same
                // retry path as a transport error.
                if (result != null && result.data != null) {
                    String resp = result.data.toString();
                    SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", "tcp setting response:" + resp);
                    if (CommonUtils.isNotEmpty(resp)) {
                        SettingsStore.putString2("setting_data", resp.toString());
                        RemoteConfigLoader.applyRemoteSettings();
                        // Stores now plus the configured interval: with an interval of 3600 s,
                        // that is now plus 3,600,000 ms.
                        SettingsStore.putLong2("setting_request_time", System.currentTimeMillis() + (long) SdkGlobal.getInstance().getReportConfig().settingIntervalSeconds * 1000L);
                        return;
                    }
                }
                onRequestFailed();
            }
        });
    }

    /**
     * Sends the attribution request on port 80 to attributionHost or the TCP receiver default. The
     * timeout is tcpTimeoutSeconds in milliseconds (5 gives 5000), or 30000 ms when that value is
     * non-positive.
     */
    public void requestAttribution() {
        String configuredHost = SdkGlobal.getInstance().getReportConfig().attributionHost;
        final String host = !CommonUtils.isNotEmpty(configuredHost) ? Endpoints.getTcpReceiverHost() : configuredHost;

        int timeoutSeconds = SdkGlobal.getInstance().getReportConfig().tcpTimeoutSeconds;
        int timeoutMs;
        if (timeoutSeconds > 0) {
            timeoutMs = timeoutSeconds * 1000;
        } else {
            timeoutMs = 30 * 1000;
        }

        final String payload = this.buildAttributionPayload();
        // Taken before sending so that a success report can include the elapsed time in
        // milliseconds.
        final long startMs = SystemClock.elapsedRealtime();

        SocketManager.getInstance().sendRequest(host, 80, timeoutMs, payload, false, new app.socket.ResultCallback<JSONObject>() {
            public int attrErrorCode;

            @Override
            public void onError(CommonError commonError) {
                // A null error is ignored: no report, no retry and no poll follow.
                if (CommonUtils.isNotNull(commonError)) {
                    attrErrorCode = commonError.errorCode;
                    SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", "tcp attr error:" + commonError.errorCode + "," + commonError.networkResponse);
                    // In place of a duration, the install report carries -2 for error code 504 and
                    // -1 for any other code.
                    RecordHelper.sendLogIfEnabled(InstallReportBuilder.buildReport("https", host, attrErrorCode != 504 ? -1L : -2L));
                    onRequestFailed();
                }
            }

            // Uses the same scheme as settings: after failures one and two the request is resent
            // at once, and the third failure disables attribution and calls flushDefault. These
            // are transport retries, separate from the poll budget in startPolling2.
            public final void onRequestFailed() {
                synchronized (this) {
                    TcpRequestManager.incrementAttrFailCount(TcpRequestManager.this);
                    if (TcpRequestManager.getAttrFailCount(TcpRequestManager.this) > 2) {
                        TcpRequestManager.this.attributionEnabled = false;
                        ReporterBridge.getInstance().flushDefault();
                    } else {
                        TcpRequestManager.this.requestAttribution();
                    }
                }
            }

            @Override
            public void onSuccess(Result2 response) {
                // The callback is read once per reply and may be null; polling continues without
                // it.
                ResultCallback callback = SdkGlobal.getInstance().getConfig().getAttributionCallback();
                if (response != null && response.data != null) {
                    String responseText = response.data.toString();
                    if (CommonUtils.isNotEmpty(responseText)) {
                        SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", "tcp attr response:" + responseText);

                        try {
                            JSONObject json = new JSONObject(responseText);
                            if (json.has("data")) {
                                JSONObject data = json.optJSONObject("data");
                                int flag = json.optInt("status");
                                String s = String.valueOf(flag);
                                // The status is tested by its leading decimal digit, so 1, 100, 2
                                // and 201 all count as not ready and restart polling.
                                if (s.startsWith("1") || s.startsWith("2")) {
                                    SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.GetAttributionService", "sever data invalid!");
                                    TcpRequestManager.restartPolling(TcpRequestManager.this, callback);
                                    return;
                                }

                                // Only status 0 with a data object is accepted, and
                                // StartupConfig's merged result must also be non-null; otherwise
                                // control falls through to polling.
                                if (flag == 0 && CommonUtils.isNotNull(data)) {
                                    JSONObject cache = StartupConfig.mergeUserData(data);
                                    if (CommonUtils.isNotNull(cache)) {
                                        long cost = SystemClock.elapsedRealtime() - startMs;
                                        // Reported under the tcp label with the measured elapsed
                                        // time: sent at 10,000 ms and answered at 10,350 ms gives
                                        // 350.
                                        RecordHelper.sendLogIfEnabled(InstallReportBuilder.buildReport("tcp", host, cost));
                                        SettingsStore.putString2("attribution_cache", cache.toString());
                                        if (CommonUtils.isNotNull(callback)) {
                                            callback.onSuccess(cache);
                                        }
                                        return;
                                    }
                                }
                            }

                            // Reached when the reply lacks data, has a status other than 0 or
                            // those above, or the merge returns null.
                            TcpRequestManager.restartPolling(TcpRequestManager.this, callback);
                            return;
                        } catch (JSONException e) {
                            SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", e.getMessage());
                        }
                    }
                }

                TcpRequestManager.restartPolling(TcpRequestManager.this, callback);
            }
        });
    }

    /**
     * Builds the settings envelope. An error while filling it is logged, and the partly filled
     * object is still returned; null comes back only if a throwable escapes from serializing the
     * envelope.
     */
    public final String buildSettingsPayload() {
        try {
            JSONObject result = new JSONObject();
            try {
                String uri = Endpoints.getHostConfigUrl();
                if (CommonUtils.isNotEmpty(uri)) {
                    result.put("URI", uri);
                }

                result.put("Method", "post");
                String paramsStr = this.buildBaseParams().toString();
                if (CommonUtils.isNotEmpty(paramsStr)) {
                    result.put("Data", paramsStr);
                }
            } catch (Throwable t) {
                SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", t.getMessage());
            }

            return result.toString();
        } catch (Throwable e) {
            SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", e.getMessage());
            return null;
        }
    }

    /**
     * Request parameters hold the app key always and the distinct id only when it is non-empty. A
     * JSON error is logged, and whatever was added so far is returned.
     */
    public final JSONObject buildBaseParams() {
        JSONObject params = new JSONObject();

        try {
            params.put("_appkey", SdkGlobal.getInstance().getAppKey());
            String deviceId = SdkGlobal.getInstance().getSender().getDistinctId();
            if (CommonUtils.isNotEmpty(deviceId)) {
                params.put("_distinct_id", deviceId);
            }
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }

        return params;
    }

    /**
     * Builds the attribution envelope from AttributionBodyBuilder's pair. The first element is the
     * JSON body, sent as Data only when it has at least one key. The second is a signature string,
     * placed under Header.Sig when non-empty. Errors are handled as in buildSettingsPayload.
     */
    public final String buildAttributionPayload() {
        try {
            JSONObject request = new JSONObject();
            try {
                String uri = Endpoints.getAttributionUrl();
                if (CommonUtils.isNotEmpty(uri)) {
                    request.put("URI", uri);
                }

                request.put("Method", "post");
                Pair bodyHeader = AttributionBodyBuilder.buildAttributionBody();
                JSONObject body = (JSONObject) bodyHeader.first;
                String postBody = null;
                if (CommonUtils.isNotNull(body) && body.length() > 0) {
                    postBody = body.toString();
                }

                if (CommonUtils.isNotEmpty(postBody)) {
                    request.put("Data", postBody);
                }

                String digest = (String) bodyHeader.second;
                if (CommonUtils.isNotEmpty(digest)) {
                    JSONObject header = new JSONObject();
                    header.put("Sig", digest);
                    request.put("Header", header);
                }
            } catch (Throwable t) {
                SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", t.getMessage());
            }

            return request.toString();
        } catch (Throwable e) {
            SdkGlobal.getInstance().getNetOptions().log("SolarEngineSDK.TcpRequestManager", e.getMessage());
            return null;
        }
    }

    /**
     * Static relays that let the anonymous callbacks reach the manager's members.
     */
    public static void restartPolling(TcpRequestManager m, ResultCallback callback) {
        m.startPolling2(callback);
    }

    public static int getSettingFailCount(TcpRequestManager m) {
        return m.settingFailCount;
    }

    /**
     * Post-increment: returns the value before the increment, which callers ignore and re-read
     * through getSettingFailCount.
     */
    public static int incrementSettingFailCount(TcpRequestManager m) {
        return m.settingFailCount++;
    }

    public static int getAttrFailCount(TcpRequestManager m) {
        return m.attrFailCount;
    }

    /**
     * Post-increment, as in incrementSettingFailCount.
     */
    public static int incrementAttrFailCount(TcpRequestManager m) {
        return m.attrFailCount++;
    }
}
