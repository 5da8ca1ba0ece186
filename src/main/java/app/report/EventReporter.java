/*
 * Sends tracked events to a collection endpoint over HTTP or a TCP socket, then records each
 * outcome in the local event database and in the install flags. reportCachedEvents loads a batch
 * from EventDbManager and sets it to status 1. reportEvents signs each event through enrichEvents
 * and buildSignText, then sends over TCP when tcpEnabled is 1 and reportEnabled is true, and over
 * HTTP otherwise. A reply with a "status" key goes to onReportSuccess, which sets status 2 and
 * then removes the rows. Other replies go through onReportFailed, which sets status 3.
 * reportSingleEvent is a separate one-event HTTP path that updates install flags but never touches
 * database status. One shared instance and its two executors carry the cached-report work.
 */
package app.report;

import com.reyun.solar.engine.db.EventInfo;
import com.reyun.solar.engine.net.socket.CommonError;

import app.build.BuildFlavor;
import app.core.CryptoUtils;
import app.core.StartupConfig;
import app.core.EventFormatter;
import app.core.RecordHelper;
import app.core.SettingsStore;
import app.db.EventDbManager;
import app.sdk.DataCollationManager;
import app.sdk.SdkGlobal;
import app.socket.Result2;
import app.socket.ResultCallback;
import app.socket.SocketManager;
import app.util2.CommonUtils;

import network.HttpRequest;
import network.HttpResponse;
import network.RequestDispatcher;
import network.ResponseBody;
import network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter extends AttributionBase {

    /**
     * Counts TCP send errors across every batch on this instance. Once it passes 2,
     * handleTcpFailure sets reportEnabled to false.
     */
    public volatile int retryCount = 0;
    /**
     * Read by reportEvents to choose the transport. When false, every batch goes over HTTP even if
     * TCP is configured.
     */
    public volatile boolean reportEnabled = true;

    /**
     * Runs the tasks queued by scheduleReportCached. Up to 100 threads are created as tasks
     * arrive, and each thread is named SE_REPORT.
     */
    public final ExecutorService reportExecutor =
            Executors.newFixedThreadPool(100,
                    r -> new Thread(r, "SE_REPORT"));

    /**
     * Runs scheduleReportCachedNow tasks. Each of those tasks only queues more work on
     * reportExecutor, so the report itself never runs on these threads.
     */
    public final ExecutorService checkExecutor =
            Executors.newFixedThreadPool(100,
                    r -> new Thread(r, "SE_REPORT_CHECK"));

    public EventReporter() {}

    /**
     * Whether the device has a network, as last told by the network callbacks.
     */
    public volatile boolean networkAvailable = true;

    /**
     * The field is volatile, so a value written here from a network callback thread is visible to
     * reporting threads.
     */
    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    /**
     * INSTANCE is built when this holder class is first initialized, on the first getInstance
     * call. The JVM runs class initialization once, so concurrent first callers all get the same
     * object.
     */
    public static final class SingletonHolder {
        public static final EventReporter INSTANCE = new EventReporter();

        public static EventReporter getInstance() {
            return INSTANCE;
        }
    }

    public static EventReporter getInstance() {
        return EventReporter.SingletonHolder.getInstance();
    }
    /**
     * 立即上报单个事件
     * @param event 数据
     */
    public void reportSingleEvent(EventInfo event) {
        // Both values are final because the response callback below captures them.
        final EventInfo checkedEvent;
        final JSONArray reportDataList;
        if (CommonUtils.isEmpty(event)) {
            return;
        }
        // Locks the same monitor as reportCachedEvents, so preparing this event never overlaps a
        // cached batch being loaded and sent on this instance.
        synchronized (this) {
            // prepareEvent rewrites event.eventData in place and returns the same object. It
            // returns null only when the input is empty.
            checkedEvent = prepareEvent(event);
            if (CommonUtils.isEmpty(checkedEvent)) {
                return;
            }
            // Holds one element. If eventData is not valid JSON, the array stays empty and the
            // length check below ends the call.
            reportDataList = new JSONArray();
            try {
                JSONObject eventJson = new JSONObject(checkedEvent.eventData);
                reportDataList.put(eventJson);
            } catch (JSONException e) {
                SdkGlobal.getInstance().getNetOptions().logException(e);
            }
        }

        SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "report data:" + reportDataList);
        if (reportDataList.length() <= 0) {
            SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "request body length must be > 0");
            return;
        }

        // Unlike reportByHttp, this request sends no device-info headers.
        String url = Endpoints.getDebugAwareReceiveUrl();
        int httpTimeoutSec = SdkGlobal.getInstance().getReportConfig().httpTimeoutSec;
        // For example, an httpTimeoutSec of 15 gives 15000 ms. A value of 0 or less falls back to
        // 60000 ms.
        int timeoutMs = httpTimeoutSec > 0 ? httpTimeoutSec * 1000 : 60000;

        HttpRequest req = HttpRequest.create()
                .setUrl(url)
                .setTimeout(timeoutMs)
                .setBody(reportDataList.toString().replaceAll("\n", ""));
        RequestDispatcher.getInstance().dispatch(req,
                new ResponseCallback() {
                    @Override
                    public void onFailure(HttpRequest req1, HttpResponse res) {
                        // A failure is only logged with the event id. Nothing retries the event or
                        // changes stored state on this path.
                        SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", HttpResponse.messageOf(res) + " size: 1  data: " + event.eventId);
                    }

                    @Override
                    public void onSuccess(HttpRequest req1, HttpResponse res) {
                        if (CommonUtils.isEmpty(res)) {
                            SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "http response is null size: 1  data: " + event.eventId);
                            return;
                        }
                        try {
                            ResponseBody body = res.getBody();
                            if (CommonUtils.isEmpty(body)) {
                                SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "response body is null size: 1  data: " + event.eventId);
                                return;
                            }
                            String result = body.getBody();
                            SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api", "event report response : " + result);
                            if (CommonUtils.isEmpty(result)) {
                                SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "body result is empty size: 1  data: " + event.eventId);
                                return;
                            }
                            // If the body is not JSON, the exception goes to the catch below.
                            // Control then continues to the install bookkeeping instead of
                            // returning.
                            JSONObject resObj = new JSONObject(result);
                            // Only the presence of "status" is checked here, not its value.
                            if (!resObj.has("status")) {
                                SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "data object no status size: 1  data: " + event.eventId);
                                return;
                            }
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logException(e);
                        }

                        try {
                            // install_send guards the first-install handling. The first successful
                            // _appInstall sets it to true with install_state 202. Any later
                            // install event skips this block.
                            boolean install_send = SettingsStore.getBooleanOr("install_send", false);
                            if (event.trackEventName.equals("_appInstall")) {
                                if (!install_send) {
                                    SettingsStore.putBoolean2("install_send", true);
                                    SettingsStore.putInt2("install_state", 202);
                                    String attr_str = SettingsStore.getString("attribution_cache", "");

                                    // With no cached attribution, the time of the first request is
                                    // stored and an attribution check starts.
                                    if(CommonUtils.isEmpty(attr_str)) {
                                        SettingsStore.putLong2("first_request_attr_time", System.currentTimeMillis());
                                        DataCollationManager.getInstance().checkAttribution();
                                    }

                                    RecordHelper.reportEventInfo(20006, "appinstall_send_success", event, "SolarEngineSDK.Api", "sendReport()");
                                }
                            }
                            SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api", "event report success! size: 1  data: " + event.eventId);
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logException(e);
                        }
                    }
                });
    }

    /**
     * Sends a signed batch as a JSON array body. If the URL, the event list or the array is empty,
     * the method returns without sending and without changing any status.
     */
    public final void reportByHttp(final String url, final int timeout,
                              JSONArray reportDataList, final List<EventInfo> reportDataListObject) {

        if (CommonUtils.isEmpty(url)) {
            return;
        }
        // 数据为空直接返回
        if (CommonUtils.isEmpty(reportDataListObject)) {
            return;
        }
        if (CommonUtils.isEmpty(reportDataList)) {
            return;
        }
        // Unlike reportSingleEvent, the headers here carry the device info from StartupConfig.
        HttpRequest req = HttpRequest.create()
                .setHeaders(StartupConfig.buildDeviceInfo()).setUrl(url)
                .setTimeout(timeout).setBody(
                        reportDataList.toString().replaceAll("\n", ""));
        SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api", "report data: " + req.getBody());
        RequestDispatcher.getInstance().dispatch(req,
                new ResponseCallback() {
                    @Override
                    public void onFailure(HttpRequest req1, HttpResponse res) {
                        // onReportFailed sets the batch to status 3 and records any pending
                        // install failure.
                        onReportFailed(reportDataListObject, HttpResponse.messageOf(res));
                        SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", HttpResponse.messageOf(res) + " size: " + reportDataListObject.size() + " data: " + EventFormatter.toLogString(reportDataListObject));
                    }

                    @Override
                    public void onSuccess(HttpRequest req1, HttpResponse res) {
                        if (CommonUtils.isEmpty(res)) {
                            // Records the install failure with code 20003. onReportFailed then
                            // records it again with 20007 before setting status 3.
                            markInstallFailed(reportDataListObject, 20003, "http response is null");
                            onReportFailed(reportDataListObject, "http response is null");
                            SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "http response is null size: " + reportDataListObject.size() + " data: " + EventFormatter.toLogString(reportDataListObject));
                            return;
                        }
                        String result = null;
                        try {
                            ResponseBody body = res.getBody();
                            if (CommonUtils.isEmpty(body)) {
                                markInstallFailed(reportDataListObject, 20007, "response body is null");
                                onReportFailed(reportDataListObject, "response body is null");
                                SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "response body is null size: " + reportDataListObject.size() + " data: " + EventFormatter.toLogString(reportDataListObject));
                                return;
                            }
                            result = body.getBody();
                            SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api",
                                    "event report response : " + result
                                            + " size: " + reportDataListObject.size()
                                            + " data: " + EventFormatter.toLogString(reportDataListObject));
                            if (CommonUtils.isEmpty(result)) {
                                onEmptyBody(reportDataListObject);
                                return;
                            }
                            // A body that is not JSON throws here and is handled by the catch
                            // below.
                            JSONObject resObj = new JSONObject(result);
                            if (!resObj.has("status")) {
                                onNoStatus(reportDataListObject);
                                return;
                            }
                        } catch (Exception e) {
                            // When parsing the reply fails, the install failure is recorded with
                            // code 20007, the batch is marked failed (3), then the callback returns.
                            markInstallFailed(reportDataListObject, 20007, e.toString());
                            RecordHelper.recordTrackEvent(20003, e.toString(), null, "SolarEngineSDK.Api", "response body deal()", 0);
                            EventDbManager.getInstance().updateTrackEvents(reportDataListObject, 3);
                            return;
                        }
                        try {
                            // Runs only when the reply is JSON containing a "status" key, whatever
                            // its value.
                            onReportSuccess(reportDataListObject);
                        } catch (Exception e) {
                            // If success handling throws partway, the install failure is recorded,
                            // but status changes already made by onReportSuccess stay as they are.
                            markInstallFailed(reportDataListObject, 20007, e.toString());
                            RecordHelper.recordTrackEvent(20005, e.toString(), null, "SolarEngineSDK.Api", "response deal cause exception", 0);
                            SdkGlobal.getInstance().getNetOptions().logException(e);
                        }
                    }
                });
    }

    /**
     * enrichEvents changes the same EventInfo objects that are in events. The transport calls
     * below therefore receive the signed data, even though they are passed the original list.
     */
    public final void reportEvents(List<EventInfo> events) {
        List<EventInfo> trackEvents = enrichEvents(events);
        JSONArray reportDataList = new JSONArray();
        for (EventInfo data : trackEvents) {
            SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api",
                    "report : name = " + data.trackEventName + " id = " + data.eventId + " session = " + SdkGlobal.getInstance().resolveSessionId());
            try {
                // 构造data json数组
                if (CommonUtils.isNotEmpty(data)) {
                    // An event whose data fails to parse is left out of the body. It stays in
                    // events, though, so the send outcome still updates its status.
                    JSONObject dataObj = new JSONObject(data.eventData);
                    reportDataList.put(dataObj);
                }
            } catch (JSONException e) {
                SdkGlobal.getInstance().getNetOptions().logException(e);
            }
        }

        // The batch is dropped when no event parsed. Its stored status remains whatever the caller
        // set, for example 1 from reportCachedEvents.
        if (reportDataList.length() <= 0) {
            SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "request body length must be > 0");
            return;
        }

        String report_host;
        int timeout;
        if (SdkGlobal.getInstance().getReportConfig().tcpEnabled == 1 && reportEnabled) {
            report_host = SdkGlobal.getInstance().getReportConfig().tcpHost;
            // An empty configured tcpHost falls back to the gateway host from Endpoints.
            if (!CommonUtils.isNotEmpty(report_host)) {
                report_host = Endpoints.getTcpGatewayHost();
            }
            int tcpTimeoutSec = SdkGlobal.getInstance().getReportConfig().tcpTimeoutSec;
            // For example, a tcpTimeoutSec of 10 gives 10000 ms. A value of 0 or less gives 30000
            // ms.
            timeout = tcpTimeoutSec > 0 ? tcpTimeoutSec * 1000 : 30000;
            reportByTcp(report_host, timeout, reportDataList, events);
            SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api", "report type: tcp by host:" + report_host + " timeout:" + timeout);
        } else {
            String receiverHost = SdkGlobal.getInstance().getReportConfig().receiverHost;
            if (CommonUtils.isNotEmpty(receiverHost)) {
                // A configured receiverHost gets the fixed receive path appended. Without one, the
                // debug-aware URL from Endpoints is used.
                report_host = receiverHost + "/datareceiver/receive/v1/api";
            } else {
                report_host = Endpoints.getDebugAwareReceiveUrl();
            }
            int httpTimeoutSec = SdkGlobal.getInstance().getReportConfig().httpTimeoutSec;
            timeout = httpTimeoutSec > 0 ? httpTimeoutSec * 1000 : 60000;
            reportByHttp(report_host, timeout, reportDataList, events);
            SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api", "report type: http by host:" + report_host + " timeout:" + timeout);
        }
    }
    /**
     * Sends the batch as one JSON envelope over a socket. It has the same empty-input guards as
     * reportByHttp.
     */
    public final void reportByTcp(String host, int timeout,
                             JSONArray reportDataList, final List<EventInfo> reportDataListObject) {
        if (CommonUtils.isEmpty(host)) {
            return;
        }
        // 数据为空直接返回
        if (CommonUtils.isEmpty(reportDataListObject)) {
            return;
        }
        if (CommonUtils.isEmpty(reportDataList)) {
            return;
        }
        // The port is always 80, whatever the host is.
        int tcpPort = 80;
        // buildRequestJson wraps the array in an envelope with URI, Method, Data and Header. On
        // the server side it looks like an HTTP request carried over the socket.
        String dataStr = buildRequestJson(reportDataList);
        SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api", "report data: " + dataStr);
        SocketManager.getInstance().sendRequest(host, tcpPort, timeout, dataStr, false,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Result2 result) {
                        // A missing result or missing data is treated like an HTTP null response:
                        // install failure, then status 3.
                        if (result == null || result.data == null) {
                            markInstallFailed(reportDataListObject, 20003, "tcp response is null!");
                            onReportFailed(reportDataListObject, "tcp response is null!");
                            SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "tcp response is null!" + " size: " + reportDataListObject.size() + " data: " + EventFormatter.toLogString(reportDataListObject));
                            return;
                        }
                        String resultStr = result.data.toString();
                        // A non-empty reply must parse as JSON and contain "status" to count as a
                        // success. A parse error goes to onResponseParseError, and an empty reply
                        // goes to onEmptyBody.
                        if (CommonUtils.isNotEmpty(resultStr)) {
                            try {
                                JSONObject resObj = new JSONObject(resultStr);
                                if (!resObj.has("status")) {
                                    onNoStatus(reportDataListObject);
                                    return;
                                }
                                onReportSuccess(reportDataListObject);
                            } catch (JSONException e) {
                                SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", e.getMessage());
                                onResponseParseError(reportDataListObject);
                            }
                        } else {
                            onEmptyBody(reportDataListObject);
                        }
                    }

                    @Override
                    public void onError(CommonError error) {
                        SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "tcp report error:" + error.errorCode + "," + error.networkResponse + " size: " + reportDataListObject.size()
                                + " data: " + EventFormatter.toLogString(reportDataListObject));
                        // Unlike the other failure paths, a TCP error does not set status 3. The
                        // batch is sent again instead.
                        handleTcpFailure();
                    }

                    // Here this is the anonymous callback, so the lock excludes only other calls
                    // on the same callback, not reportCachedEvents. The first and second errors
                    // retry over TCP. The third raises retryCount to 3, turns reportEnabled off,
                    // and the retry goes over HTTP. Each retry runs enrichEvents again, which
                    // re-signs the events and recomputes send_event_duration.
                    public final void handleTcpFailure() {
                        synchronized (this) {
                            retryCount++;
                            if (retryCount > 2) {
                                reportEnabled = false;
                            }
                            final List<EventInfo> retryData = reportDataListObject;
                            reportEvents(retryData);
                        }
                    }
                });
    }

    /**
     * The common failure sink. It records the install failure with 20007, logs a diagnostic
     * record, and sets the batch to status 3. Any exception is logged, not thrown.
     */
    public final void onReportFailed(List<EventInfo> eventList, String errorMsg) {
        try {
            markInstallFailed(eventList, 20007, errorMsg);
            RecordHelper.recordTrackEvent(20003, errorMsg, null, "SolarEngineSDK.Api", "onFailed()", 0);
            EventDbManager.getInstance().updateTrackEvents(eventList, 3);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }

    /**
     * Like onNoStatus and onResponseParseError, it records the install failure both here and again
     * inside onReportFailed.
     */
    public final void onEmptyBody(List<EventInfo> reportDataListObject) {
        if (CommonUtils.isEmpty(reportDataListObject)) {
            return;
        }
        markInstallFailed(reportDataListObject, 20007, "body result is empty");
        onReportFailed(reportDataListObject, "body result is empty");
        SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "body result is empty" + " size: " + reportDataListObject.size() + " data: " + EventFormatter.toLogString(reportDataListObject));
    }

    public final void onNoStatus(List<EventInfo> reportDataListObject) {
        if (CommonUtils.isEmpty(reportDataListObject)) {
            return;
        }
        markInstallFailed(reportDataListObject, 20007, "data object no status");
        onReportFailed(reportDataListObject, "data object no status");
        SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "data object no status" + " size: " + reportDataListObject.size() + " data: " + EventFormatter.toLogString(reportDataListObject));
    }



    public final void onResponseParseError(List<EventInfo> reportDataListObject) {
        if (CommonUtils.isEmpty(reportDataListObject)) {
            return;
        }
        markInstallFailed(reportDataListObject, 20007, "response parse error");
        onReportFailed(reportDataListObject, "response parse error");
        SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", "response parse error" + " size: " + reportDataListObject.size() + " data: " + EventFormatter.toLogString(reportDataListObject));
    }

    /**
     * appInstall true loads only the stored install events. Otherwise it calls
     * deleteTrackEvents(100) and then findTrackEvents(100). The loaded events are set to status 1
     * before sending, and the lock on this instance is held while reportEvents dispatches them.
     */
    public final void reportCachedEvents(boolean appInstall) {

        List<EventInfo> eventList = new ArrayList<>();
        List<EventInfo> eventListTemp;
        synchronized (this) {
            if (appInstall) {
                eventListTemp = EventDbManager.getInstance().findAppInstallEvents();
            } else {
                EventDbManager.getInstance().deleteTrackEvents(100);
                eventListTemp = EventDbManager.getInstance().findTrackEvents(100);
            }
            if (!eventListTemp.isEmpty()) {
                eventList.addAll(eventListTemp);
            }
            if (!eventList.isEmpty()) {
                EventDbManager.getInstance().updateTrackEvents(eventList, 1);
                reportEvents(eventList);
            }
        }
    }

    private void reportCachedEventsTask(boolean appInstall) {
        reportCachedEvents(appInstall);
    }

    /**
     * Queues a non-install batch on reportExecutor instead of running it on the calling thread.
     */
    private void reportCachedEventsNow() {
        scheduleReportCached(false);
    }

    /**
     * Acts only while install_send is false. Each _appInstall event in the batch sets
     * install_state to 102, keeps install_send false, and emits a record with the given code.
     * Compare this with 202, which is set on success.
     */
    public final void markInstallFailed(List<EventInfo> reportDataListObject, int code, String msg) {
        if (!CommonUtils.isNotEmpty(reportDataListObject) || reportDataListObject.isEmpty()) {
            return;
        }
        boolean install_send = SettingsStore.getBooleanOr("install_send", false);
        if (!install_send) {
            for (EventInfo trackEvent : reportDataListObject) {
                if (trackEvent.trackEventName.equals("_appInstall")) {
                    SettingsStore.putBoolean2("install_send", false);
                    SettingsStore.putInt2("install_state", 102);
                    RecordHelper.reportEventInfo(code, msg, trackEvent, "SolarEngineSDK.Api", "sendInstallFailedRecord()");
                }
            }
        }
    }
    /**
     * The actual database load and send happen on a reportExecutor thread, so the caller never
     * blocks on them.
     */
    public void scheduleReportCached(final boolean appInstall) {
        reportExecutor.submit(() -> reportCachedEventsTask(appInstall));
    }

    /**
     * Hops through checkExecutor, which then queues the non-install report on reportExecutor.
     */
    public void scheduleReportCachedNow() {
        checkExecutor.submit(this::reportCachedEventsNow);
    }

    /**
     * 预处理事件数据，写入签名和安装时长
     * @param info 事件数据
     */
    public static EventInfo prepareEvent(EventInfo info) {
        // Returns null only for empty input. If eventData is not JSON, info is returned unchanged,
        // because eventData is reassigned only at the end of the try block.
        if (CommonUtils.isEmpty(info)) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(info.eventData);
            // The signature is computed before _si is added, so it covers only the top-level
            // fields that buildSignText reads.
            String sign_str = buildSignText(data);
            long ts = data.optLong("_ts");
            JSONObject properties = data.optJSONObject("properties");
            // _si is written only when the event has a properties object and signing produced
            // text.
            if (CommonUtils.isNotEmpty(sign_str) && CommonUtils.isNotEmpty(properties)) {
                properties.put("_si", sign_str);
            }
            JSONObject cp = data.optJSONObject("custom_properties");
            if (cp == null) {
                cp = new JSONObject();
            }
            if (info.trackEventName.equals("_appInstall")) {
                long duration;
                // For example, a _ts 1500 ms ago gives 1500. A missing _ts reads as 0, so the
                // duration equals the current epoch milliseconds.
                duration = System.currentTimeMillis() - ts;
                cp.put("send_event_duration", duration);
            }
            // custom_properties is always written back, even as an empty object, before the whole
            // JSON replaces eventData.
            data.put("custom_properties", cp);
            info.eventData = data.toString();
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
        return info;
    }

    /**
     * 批量预处理事件，写入签名和展示事件冗余数据
     * @param list 事件列表
     */
    public final List<EventInfo> enrichEvents(List<EventInfo> list) {
        // The returned list holds the same EventInfo objects as the input, each with its eventData
        // rewritten. Events that fail to parse are kept unchanged.
        List<EventInfo> newList = new ArrayList<>();
        String sign_str;
        String event_name;
        for (EventInfo data : list) {
            try {
                JSONObject jsonData = new JSONObject(data.eventData);
                sign_str = buildSignText(jsonData);
                event_name = jsonData.optString("_event_name");
                long ts = jsonData.optLong("_ts");
                JSONObject properties = jsonData.optJSONObject("properties");
                if (CommonUtils.isNotEmpty(sign_str) && CommonUtils.isNotEmpty(properties)) {
                    properties.put("_si", sign_str);
                    // The impression check reads _event_name from the JSON, while the install
                    // check below reads the trackEventName field.
                    if (CommonUtils.isNotEmpty(event_name) && event_name.equals("_appImp")) {
                        JSONObject adData = buildAdImpressionData(jsonData, properties);
                        if (CommonUtils.isNotEmpty(adData)) {
                            // Each signed _appImp event leaves a diagnostic record with code 20025
                            // that carries its id, currency and eCPM.
                            RecordHelper.recordTrackEvent(20025, adData.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
                        }
                    }
                }
                JSONObject cp = jsonData.optJSONObject("custom_properties");
                if (cp == null) {
                    cp = new JSONObject();
                }
                if (data.trackEventName.equals("_appInstall")) {
                    long duration;
                    duration = System.currentTimeMillis() - ts;
                    cp.put("send_event_duration", duration);
                }
                jsonData.put("custom_properties", cp);
                data.eventData = jsonData.toString();
                newList.add(data);
            } catch (JSONException e) {
                RecordHelper.recordTrackEvent(20001, e.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
                // 即使签名失败，仍然加入上报列表
                newList.add(data);
            }
        }
        return newList;
    }

    /**
     * Only _event_id comes from jsonData; the currency and eCPM come from properties. A missing
     * eCPM gives 0.
     */
    public final JSONObject buildAdImpressionData(JSONObject jsonData, JSONObject properties) {
        // Returns null when jsonData is empty or a put throws. Within this file it is called only
        // when properties is non-null.
        if (CommonUtils.isNotEmpty(jsonData)) {
            try {
                String eventId = jsonData.optString("_event_id");
                String currencyType = properties.optString("_currency_type");
                double adEcpm = properties.optDouble("_ad_ecpm", 0);
                JSONObject json = new JSONObject();
                json.put("_event_id", eventId);
                json.put("_currency_type", currencyType);
                json.put("_ad_ecpm", adEcpm);
                return json;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * 生成签名字符串
     * @param jsonObject 事件数据
     */
    public static String buildSignText(JSONObject jsonObject) {
        // Builds key=value pairs in a fixed alphabetical key order, skipping empty values except
        // _ts, then signs the text with the key from CryptoUtils. For example, appkey k, distinct
        // d, id e, name n, ts 5 and nothing else gives
        // "_appkey=k&_distinct_id=d&_event_id=e&_event_name=n&_ts=5&". The trailing & stays
        // whenever _visitor_id is empty.
        StringBuilder sb = null;
        try {
            sb = new StringBuilder();
            int event_type = jsonObject.optInt("_event_type");
            String event_name = jsonObject.optString("_event_name");
            String event_id = jsonObject.optString("_event_id");
            String distinct_id = jsonObject.optString("_distinct_id");
            String session_id = jsonObject.optString("_session_id");
            String visitor_id = jsonObject.optString("_visitor_id");
            String account_id = jsonObject.optString("_account_id");
            long ts = jsonObject.optLong("_ts");
            if (CommonUtils.isNotEmpty(account_id)) {
                sb.append("_account_id=").append(account_id).append("&");
            }
            String app_key;
            // Events of type -1 named sdkRCRequestCost are signed with a fixed key chosen by build
            // flavor instead of their own _appkey.
            if (event_type == -1 && event_name.equals("sdkRCRequestCost")) {
                if(BuildFlavor.getFlavor() == 1) {
                    app_key =  "APP_KEY_PLACEHOLDER_1";
                } else {
                    app_key =  "APP_KEY_PLACEHOLDER_2";
                }
            } else {
                app_key = jsonObject.optString("_appkey");
            }
            if (CommonUtils.isNotEmpty(app_key)) {
                sb.append("_appkey=").append(app_key).append("&");
            }
            if (CommonUtils.isNotEmpty(distinct_id)) {
                sb.append("_distinct_id=").append(distinct_id).append("&");
            }
            if (CommonUtils.isNotEmpty(event_id)) {
                sb.append("_event_id=").append(event_id).append("&");
            }
            if (CommonUtils.isNotEmpty(event_name)) {
                sb.append("_event_name=").append(event_name).append("&");
            }
            if (CommonUtils.isNotEmpty(session_id)) {
                sb.append("_session_id=").append(session_id).append("&");
            }
            // _ts is always appended, so the builder is empty only after an exception has nulled
            // it.
            sb.append("_ts=").append(ts).append("&");
            if (CommonUtils.isNotEmpty(visitor_id)) {
                sb.append("_visitor_id=").append(visitor_id);
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20005, e.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
            SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", e.toString());
            sb = null;
        }
        // An exception gives an empty string, and the callers then skip adding _si.
        if (CommonUtils.isEmpty(sb)) {
            return "";
        }
        String signText = sb.toString();
        String signKey = CryptoUtils.getSignKey();
        return CryptoUtils.sign(signText, signKey);
    }

    /**
     * The envelope always has Method "post". URI, Data and Header are added only when they are
     * non-empty. If a put throws, the error is logged and the fields set before it are still
     * returned.
     */
    public final String buildRequestJson(JSONArray reportDataList) {
        JSONObject sendObj = null;
        try {
            sendObj = new JSONObject();
            try {
                String url = Endpoints.getDebugAwareReceiveUrl();
                if (CommonUtils.isNotEmpty(url)) {
                    sendObj.put("URI", url);
                }

                sendObj.put("Method", "post");
                String data = null;
                if (CommonUtils.isNotEmpty(reportDataList) && reportDataList.length() > 0) {
                    // Data carries the array as a JSON string, not as a nested array.
                    data = reportDataList.toString();
                }
                if (CommonUtils.isNotEmpty(data)) {
                    sendObj.put("Data", data);
                }
                JSONObject headerData = StartupConfig.buildCommonParams();
                if (CommonUtils.isNotEmpty(headerData)) {
                    sendObj.put("Header", headerData);
                }
            } catch (Throwable e) {
                SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", e.getMessage());
            }
        } catch (Throwable e) {
            SdkGlobal.getInstance().getNetOptions().warn("SolarEngineSDK.Api", e.getMessage());
        }
        return sendObj == null ? null : sendObj.toString();
    }

    /**
     * Install handling matches reportSingleEvent: the first _appInstall sets install_send and
     * state 202, and may trigger an attribution check. install_send is read again for each event,
     * so at most one install event per batch takes this branch.
     */
    public final void onReportSuccess(List<EventInfo> eventList) {
        if (CommonUtils.isEmpty(eventList)) {
            return;
        }
        for (EventInfo data : eventList) {
            if (CommonUtils.isEmpty(data)) {
                continue;
            }
            boolean install_send = SettingsStore.getBooleanOr("install_send", false);
            if (data.trackEventName.equals("_appInstall") && !install_send) {
                SettingsStore.putBoolean2("install_send", true);
                SettingsStore.putInt2("install_state", 202);
                String attr_str = SettingsStore.getString("attribution_cache", "");
                if (CommonUtils.isEmpty(attr_str)) {
                    SettingsStore.putLong2("first_request_attr_time", System.currentTimeMillis());
                    DataCollationManager.getInstance().checkAttribution();
                }
                RecordHelper.reportEventInfo(20006, "appinstall_send_success", data, "SolarEngineSDK.Api", "sendReport()");
            }
        }
        SdkGlobal.getInstance().getNetOptions().info("SolarEngineSDK.Api", "event report success!" + " size: " + eventList.size() + " data: " + EventFormatter.toLogString(eventList));
        // Status 2 is written first, and saveToCache then removes the same rows.
        markReportedSuccess(eventList);
        saveToCache(eventList);
    }
    /**
     * Removes the reported events from the event database through removeTrackEvents.
     */
    public final void saveToCache(List<EventInfo> eventList) {
        if (CommonUtils.isNotEmpty(eventList) && !eventList.isEmpty()) {
            EventDbManager.getInstance().removeTrackEvents(eventList);
        }
    }

    /**
     * Marks the batch with status 2, the value used for a confirmed send.
     */
    public final void markReportedSuccess(List<EventInfo> eventList) {
        if (CommonUtils.isNotEmpty(eventList) && !eventList.isEmpty()) {
            EventDbManager.getInstance().updateTrackEvents(eventList, 2);
        }
    }
}
