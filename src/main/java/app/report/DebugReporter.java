/*
 * Sends batches of debug-mode events to a receiver over TCP or HTTP, and records each batch's
 * outcome in the local event database. flushAsync runs flushDebugEvents on a worker thread. That
 * method reads up to 100 stored debug events, marks them and hands them to sendDebugEvents.
 * sendDebugEvents adds a signature and timing data to each event's JSON, builds a JSON array and
 * picks the transport and host from the report config and debugModel. On success the batch is
 * stored, and in debug model another flush may start. Failures mark the batch with a different
 * status, and a TCP error also raises failCount and resends, moving to HTTP after the third error.
 * reportSingleEvent is a separate path that posts one event over HTTP and never touches the
 * database.
 */
package app.report;

import com.reyun.solar.engine.db.EventInfo;
import com.reyun.solar.engine.net.socket.CommonError;

import app.db.EventDbManager;
import app.core.StartupConfig;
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

/**
 * 调试事件上报器，负责调试模式下的事件发送。
 */
public final class DebugReporter extends AttributionBase {

    /**
     * Log tag used by every message this class writes.
     */
    private static final String TAG_DEBUG_MODEL = "SolarEngineSDK.Api";
    /** 调试模式失败计数，达到三次请求失败后，切换为普通上报 */
    private int failCount = 0;
    /** 控制是否发送调试事件 */
    private boolean reportEnabled = true;
    /** 是否开启调试模式 */
    private boolean debugModel = false;
    /**
     * Pool of up to 100 threads, each named SE_DEBUG_MODEL_REPORT. flushAsync is the only method
     * shown that submits work to it.
     */
    private final ExecutorService reportExecutor = Executors.newFixedThreadPool(100,
            runnable -> new Thread(runnable, "SE_DEBUG_MODEL_REPORT")
    );

    /**
     * By class-initialisation rules the JVM creates the single instance lazily and thread-safely
     * on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final DebugReporter instance = new DebugReporter();

        private static DebugReporter getInstance() {
            return instance;
        }
    }

    /**
     * Every caller shares this one instance, so failCount, reportEnabled and debugModel hold for
     * the whole process.
     */
    public static DebugReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private DebugReporter() {
    }


    /**
     * 调试模式，需将事件存入数据库
     */
    private void storeDebugEvents(List<EventInfo> eventInfoList) {
        // A null or empty list does nothing. Otherwise the whole batch is passed to the database
        // with status value 2, the value used on the success path.
        if (CommonUtils.isNotNull(eventInfoList) && !eventInfoList.isEmpty()) {
            EventDbManager.getInstance().updateDebugModelEvents(eventInfoList, 2);
        }
    }

    /**
     * 调试模式
     */
    private void sendDebugEvents(List<EventInfo> eventInfoList) {
        //补充事件中的各字段
        List<EventInfo> enrichedList = enrichEvents(eventInfoList);
        if (CommonUtils.isNull(enrichedList)) {
            return;
        }
        //构造上传的json对象
        JSONArray jsonArray = new JSONArray();
        // Null entries, and entries whose eventData does not parse, are left out of the array but
        // stay in eventInfoList. That list is what the callbacks later store or mark.
        for (EventInfo eventInfo : enrichedList) {
            try {
                if (CommonUtils.isNotNull(eventInfo)) {
                    jsonArray.put(new JSONObject(eventInfo.eventData));
                }
            } catch (JSONException e) {
                SdkGlobal.getInstance().getLogger().logException(e);
            }
        }
        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "report debugModel data:" + jsonArray);
        // When every event was dropped, nothing is sent and no row is updated, so those rows keep
        // the status that flushDebugEvents set.
        if (jsonArray.length() <= 0) {
            SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "request body length must be > 0");
            return;
        }
        // TCP is used only when reportMode is 1 and reportEnabled is still true. Any other mode,
        // or TCP switched off after three failures, falls through to HTTP.
        if (SdkGlobal.getInstance().getReportConfig().reportMode == 1 && reportEnabled) {
            //tcp上传，则拼接传输内容
            String tcpHost;
            // Host choice: debugModel uses tcpDebugHost, or else the Endpoints gateway host;
            // otherwise it uses tcpHost, or else the receiver address. An empty config string
            // counts as unset.
            if (debugModel) {
                tcpHost = SdkGlobal.getInstance().getReportConfig().tcpDebugHost;
                if (!CommonUtils.isNotEmpty(tcpHost)) {
                    tcpHost = Endpoints.getTcpGatewayHost();
                }
            } else {
                tcpHost = SdkGlobal.getInstance().getReportConfig().tcpHost;
                if (!CommonUtils.isNotEmpty(tcpHost)) {
                    tcpHost = Endpoints.getTcpReceiverAddress();
                }
            }
            // The config value is in seconds and is turned into milliseconds; zero or a negative
            // value gives 30 s. For example, tcpTimeout 5 gives 5000.
            int tcpTimeout = SdkGlobal.getInstance().getReportConfig().tcpTimeout;
            sendTcpEvents(tcpHost, tcpTimeout > 0 ? tcpTimeout * 1000 : 30 * 1000, jsonArray, eventInfoList);
        } else {
            //Http上传
            String reportUrl;
            // 通过配置的host拼接url
            String httpHost = SdkGlobal.getInstance().getReportConfig().httpHost;
            // There are four URL cases. In debugModel with no httpHost, the receiver host is
            // joined to "datareceiver/receive/v1/api" with no slash added. In debugModel with host
            // "h", the URL is "h/datareceiver/receive/v1/api". Outside debugModel with no host,
            // the Endpoints debug-aware URL is used. Outside debugModel with a host, the URL ends
            // in ".../debugApi".
            if (debugModel) {
                if (!CommonUtils.isNotEmpty(httpHost)) {
                    reportUrl = SdkGlobal.getInstance().getDeviceInfo().getReceiverHost() + "datareceiver/receive/v1/api";
                } else {
                    StringBuilder tmpHostSb = new StringBuilder().append(httpHost).append("/").append("datareceiver/receive/v1/api");
                    reportUrl = tmpHostSb.toString();
                }
            } else {
                if (!CommonUtils.isNotEmpty(httpHost)) {
                    reportUrl = Endpoints.getDebugAwareReceiveUrl();
                } else {
                    StringBuilder tmpHostSb = new StringBuilder().append(httpHost).append("/").append("datareceiver/receive/v1/debugApi");
                    reportUrl = tmpHostSb.toString();
                }
            }
            // Same conversion as for TCP, with a 60 s default: httpTimeout 10 gives 10000.
            int httpTimeout = SdkGlobal.getInstance().getReportConfig().httpTimeout;
            sendHttpDebugEvents(reportUrl, httpTimeout > 0 ? httpTimeout * 1000 : 60 * 1000, jsonArray, eventInfoList);
        }
    }

    /**
     * 补充事件信息
     */
    private List<EventInfo> enrichEvents(List<EventInfo> eventInfoList) {
        // Builds a new list, but it holds the same EventInfo objects, changed in place, in the
        // same order.
        List<EventInfo> eventInfos = new ArrayList<>();
        for (EventInfo eventInfo : eventInfoList) {
            try {
                JSONObject eventJson = new JSONObject(eventInfo.eventData);
                // The signature is built from the event JSON before _si and send_event_duration
                // are added.
                String signInfo = EventReporter.buildSignText(eventJson);
                //事件名称
                String trackEventName = eventJson.optString("_event_name");
                //事件时间戳
                long ts = eventJson.optLong("_ts");
                // _si is added only when the signature is non-empty and a properties object
                // already exists; no properties object is created.
                JSONObject propertyJson = eventJson.optJSONObject("properties");
                //补充properties中的相关信息
                if (CommonUtils.isNotEmpty(signInfo) && CommonUtils.isNotNull(propertyJson)) {
                    //签名
                    propertyJson.put("_si", signInfo);
                }

                JSONObject customJson = eventJson.optJSONObject("custom_properties");
                if (customJson == null) {
                    customJson = new JSONObject();
                }
                // Only _appInstall events get send_event_duration, which is now minus _ts. For
                // example, _ts 1000 at now 4500 gives 3500. A missing _ts reads as 0, so the
                // duration equals the current time.
                if (CommonUtils.isNotEmpty(trackEventName) && trackEventName.equals("_appInstall")) {
                    //记录从事件产生到发送的耗时
                    customJson.put("send_event_duration", System.currentTimeMillis() - ts);
                }
                // custom_properties is always written back, so an event without one gains an empty
                // object.
                eventJson.put("custom_properties", customJson);
                //更新原始对象
                eventInfo.eventData = eventJson.toString();
                eventInfos.add(eventInfo);
            } catch (JSONException e) {
                // eventData is reassigned only after every put succeeds, so an event that fails
                // here is kept with its original eventData.
                eventInfos.add(eventInfo);
            }
        }
        return eventInfos;
    }

    /**
     * 单独上报一个事件
     */
    public void reportSingleEvent(EventInfo eventInfo) {
        // A null event does nothing.
        if (CommonUtils.isNull(eventInfo)) {
            return;
        }
        JSONArray requestBodyArray;
        //构造上传的json对象
        synchronized (this) {
            // Enrichment and body building run while holding the reporter's monitor; the send
            // below happens after the lock is released.
            eventInfo = enrichEvent(eventInfo);
            if (CommonUtils.isNull(eventInfo)){
                return;
            }
            requestBodyArray = new JSONArray();
            try {
                JSONObject json = new JSONObject(eventInfo.eventData);
                requestBodyArray.put(json);
            } catch (JSONException e) {
                SdkGlobal.getInstance().getLogger().logException(e);
            }
        }
        //发送事件
        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "report data:" + requestBodyArray);
        if (requestBodyArray.length() <= 0) {
            SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "request body length must be > 0");
            return;
        }
        // Always uses the Endpoints debug-aware URL, whatever httpHost and debugModel are. Unlike
        // sendHttpDebugEvents, it sets no device-info headers.
        String reportUrl = Endpoints.getDebugAwareReceiveUrl();

        // Same seconds-to-milliseconds rule as the batch path, with a 60 s default.
        int httpTimeout = SdkGlobal.getInstance().getReportConfig().httpTimeout;
        //http事件上报Request构造
        HttpRequest httpRequest = HttpRequest.create()
                .setUrl(reportUrl)
                .setTimeout(httpTimeout > 0 ? httpTimeout * 1000 : 60 * 1000)
                .setBody(requestBodyArray.toString().replaceAll("\n", ""));

        // Each outcome is only logged: no database status changes and failCount is not touched.
        RequestDispatcher.getInstance().dispatch(httpRequest, new ResponseCallback() {
            @Override
            public void onFailure(HttpRequest request, HttpResponse response) {
                SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, HttpResponse.messageOf(response));
            }

            // Success requires a response, a body, non-empty text and JSON with a status key; the
            // value of status is not checked.
            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                //判断返回结果是否正常
                if (CommonUtils.isNull(response)) {
                    SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "http response is null");
                    return;
                }
                try {
                    ResponseBody responseBody = response.getBody();
                    if (CommonUtils.isNull(responseBody)) {
                        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "response body is null");
                        return;
                    }
                    String result = responseBody.getBody();
                    SdkGlobal.getInstance().getLogger().logDebug(TAG_DEBUG_MODEL, "event report response : " + result);
                    if (CommonUtils.isEmpty(result)) {
                        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "body result is empty");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.has("status")) {
                        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "data object no status");
                        return;
                    }
                    SdkGlobal.getInstance().getLogger().logDebug(TAG_DEBUG_MODEL, "event report success!");
                } catch (Exception ex) {
                    SdkGlobal.getInstance().getLogger().logException(ex);
                }
            }
        });
    }

    /**
     * 补充单个事件的签名与发送耗时
     */
    private EventInfo enrichEvent(EventInfo eventInfo) {
        // Single-event version of enrichEvents. It takes the name from the EventInfo field rather
        // than from the JSON _event_name, and it logs parse errors.
        try {
            if (CommonUtils.isNull(eventInfo)){
                return null;
            }
            JSONObject eventJson = new JSONObject(eventInfo.eventData);
            String signInfo = EventReporter.buildSignText(eventJson);
            //事件时间戳
            long ts = eventJson.optLong("_ts");
            JSONObject propertyJson = eventJson.optJSONObject("properties");
            //补充properties中的相关信息
            if (CommonUtils.isNotEmpty(signInfo) && CommonUtils.isNotNull(propertyJson)) {
                //签名
                propertyJson.put("_si", signInfo);
            }

            JSONObject customJson = eventJson.optJSONObject("custom_properties");
            if (customJson == null) {
                customJson = new JSONObject();
            }
            // Compared against the trackEventName field, not the JSON key.
            if (eventInfo.trackEventName.equals("_appInstall")) {
                //记录从事件产生到发送的耗时
                customJson.put("send_event_duration", System.currentTimeMillis() - ts);
            }
            eventJson.put("custom_properties", customJson);
            //更新原始对象
            eventInfo.eventData = eventJson.toString();
            return eventInfo;
        } catch (JSONException e) {
            SdkGlobal.getInstance().getLogger().logException(e);
        }
        // Reached after a JSON failure; returns the same object with eventData unchanged.
        return eventInfo;
    }

    /**
     * Http调试模式的上传
     */
    private void sendHttpDebugEvents(String reportUrl, int reportTimeout, JSONArray jsonArray,
                                     List<EventInfo> eventInfoList) {
        // An empty URL or null array returns without marking any rows, so they keep the status set
        // by flushDebugEvents.
        if (CommonUtils.isEmpty(reportUrl) || CommonUtils.isNull(jsonArray)) {
            return;
        }
        //http事件上报Request构造
        HttpRequest httpRequest = HttpRequest.create()
                .setHeaders(StartupConfig.buildDeviceInfo())
                .setUrl(reportUrl)
                .setTimeout(reportTimeout)
                .setBody(jsonArray.toString().replaceAll("\n", ""));

        //请求事件上报，并处理返回结果
        RequestDispatcher.getInstance().dispatch(httpRequest, new ResponseCallback() {
            // A transport failure marks the whole batch with status 3.
            @Override
            public void onFailure(HttpRequest request, HttpResponse response) {
                //入库
                updateDebugModelState(eventInfoList);
                SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, HttpResponse.messageOf(response));
            }

            // A failed check at any step marks the batch with 3; only a complete success reaches
            // dispatchEvents.
            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                //判断返回结果是否正常
                if (CommonUtils.isNull(response)) {
                    SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "http response is null");
                    //入库
                    updateDebugModelState(eventInfoList);
                    return;
                }
                try {
                    ResponseBody responseBody = response.getBody();
                    if (CommonUtils.isNull(responseBody)) {
                        //入库
                        updateDebugModelState(eventInfoList);
                        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "response body is null");
                        return;
                    }
                    String result = responseBody.getBody();
                    SdkGlobal.getInstance().getLogger().logDebug(TAG_DEBUG_MODEL, "debug event report response : " + result);
                    if (CommonUtils.isEmpty(result)) {
                        //入库
                        updateDebugModelState(eventInfoList);
                        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "body result is empty");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.has("status")) {
                        //入库
                        updateDebugModelState(eventInfoList);
                        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "data object no status");
                        return;
                    }
                    // The mere presence of a status key counts as success.
                    SdkGlobal.getInstance().getLogger().logDebug(TAG_DEBUG_MODEL, "event report success!");
                    //发送成功后检查是否有历史事件记录
                    dispatchEvents(eventInfoList);
                } catch (Exception ex) {
                    //入库
                    updateDebugModelState(eventInfoList);
                    // A parse or other error in the response marks the batch with 3 before it is
                    // logged.
                    SdkGlobal.getInstance().getLogger().logException(ex);
                }
            }
        });
    }

    /**
     * Tcp上传
     * 内部处理上传失败的情况
     */
    private void sendTcpEvents(String reportHost, int reportTimeout, JSONArray jsonArray,
                               List<EventInfo> eventInfoList) {
        // Same guard as the HTTP path: nothing is sent and nothing is marked.
        if (CommonUtils.isEmpty(reportHost) || CommonUtils.isNull(jsonArray)) {
            return;
        }
        String requestBody = buildRequestBody(jsonArray);
        // Sends the envelope to the chosen host on fixed port 80, with the timeout already in
        // milliseconds.
        SocketManager.getInstance().sendRequest(reportHost, 80, reportTimeout,
                requestBody, false, new ResultCallback() {

                    // Only transport errors reach handleFailure and a resend; empty or malformed
                    // responses are marked 3 and not resent.
                    @Override
                    public void onError(CommonError errorInfo) {
                        SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "tcp debug report error:" + errorInfo.errorCode + "," + errorInfo.networkResponse);
                        handleFailure();
                    }

                    // failCount only increases, so failures from different batches add up.
                    private void handleFailure() {
                        synchronized (this) {
                            //上报失败
                            failCount++;
                            // Trace: errors 1 and 2 keep TCP on and resend over TCP. At error 3
                            // reportEnabled becomes false, so the resend in this same call goes
                            // over HTTP.
                            if (failCount > 2) {
                                reportEnabled = false;
                            }
                            //重新发送
                            sendDebugEvents(eventInfoList);
                        }
                    }

                    @Override
                    public void onSuccess(Result2 result) {
                        String body = null;
                        // A missing result or missing data marks the batch with 3, with no resend.
                        if (result == null || result.data == null) {
                            SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "tcp response is null!");
                            //入库
                            updateDebugModelState(eventInfoList);
                            return;
                        }
                        try {
                            body = result.data.toString();
                            if (!CommonUtils.isNotEmpty(body)) {
                                SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "body result is empty");
                                //入库
                                updateDebugModelState(eventInfoList);
                                return;
                            }
                            // A body that is not JSON is caught below and marks the batch with 3.
                            JSONObject jsonObject = new JSONObject(body);
                            if (!jsonObject.has("status")) {
                                SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, "data object no status");
                                //入库
                                updateDebugModelState(eventInfoList);
                                return;
                            }
                            SdkGlobal.getInstance().getLogger().logDebug(TAG_DEBUG_MODEL, "event report success!");
                            //发送成功后检查是否有历史事件记录
                            dispatchEvents(eventInfoList);
                        } catch (JSONException ex) {
                            SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, ex.getMessage());
                            //入库
                            updateDebugModelState(eventInfoList);
                        }
                    }
                });
    }

    /**
     * 构造tcp上报的消息体
     */
    private String buildRequestBody(JSONArray jsonArray) {
        // The outer catch covers failures in body.toString, and in that case null is returned.
        try {
            String uri, data = null;
            JSONObject body = new JSONObject();
            // If something fails part-way, the envelope built so far is still returned, for
            // example with URI and Method but no Data.
            try {
                //上传地址
                uri = Endpoints.getDebugAwareReceiveUrl();
                if (CommonUtils.isNotEmpty(uri)) {
                    // URI is added only when the debug-aware URL is non-empty.
                    body.put("URI", uri);
                }

                //上传方式
                body.put("Method", "post");

                //上传数据
                if (CommonUtils.isNotNull(jsonArray) && jsonArray.length() > 0) {
                    // Data carries the array as a JSON string, not as a nested array, and is left
                    // out when the array is empty.
                    data = jsonArray.toString();
                }
                if (CommonUtils.isNotEmpty(data)) {
                    body.put("Data", data);
                }

                //Header
                JSONObject headerJson = StartupConfig.buildCommonParams();
                // Header holds the object from buildCommonParams, not the device-info headers used
                // by HTTP.
                if (CommonUtils.isNotNull(headerJson)) {
                    body.put("Header", headerJson);
                }
            } catch (Throwable e) {
                SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, e.getMessage());
            }
            return body.toString();
        } catch (Throwable e) {
            SdkGlobal.getInstance().getLogger().logInfo(TAG_DEBUG_MODEL, e.getMessage());
        }
        return null;
    }

    /**
     * 需将事件存入数据库
     */
    private void storeEvents(List<EventInfo> eventInfoList) {
        if (CommonUtils.isNotNull(eventInfoList) && !eventInfoList.isEmpty()) {
            // Each event is inserted separately.
            for (EventInfo eventInfo : eventInfoList) {
                EventDbManager.getInstance().insertDebugEvent(eventInfo);
            }
        }
    }

    /**
     * 上报成功后处理事件
     */
    private void dispatchEvents(List<EventInfo> eventInfoList) {
        // On success the batch is first updated with status 2 and then each event is inserted, so
        // both database calls see the same events.
        if (CommonUtils.isNotNull(eventInfoList)) {
            //数据入库
            storeDebugEvents(eventInfoList);
            storeEvents(eventInfoList);
        }

        // Only in debug model and only while se_debug_track_event has rows. The flush reads and
        // sends again, so one successful send can start the next.
        if (debugModel && EventDbManager.getInstance().countRecords("se_debug_track_event") > 0) {
            //调试机发送，才发送历史事件
            flushDebugEvents();
        }
    }

    /**
     * debug上报，更新事件状态
     */
    private void updateDebugModelState(List<EventInfo> eventInfoList) {
        // A database error is caught and logged, so the calling network callback still finishes.
        try {
            //存库
            EventDbManager.getInstance().updateDebugModelEvents(eventInfoList, 3);
        } catch (Exception ex) {
            SdkGlobal.getInstance().getLogger().logException(ex);
        }
    }


    /**
     * Calling setEnabled(true) turns TCP back on, but failCount stays above 2, so the next TCP
     * error switches it off again at once.
     */
    public void setEnabled(boolean enabled) {
        this.reportEnabled = enabled;
    }

    /**
     * debugModel decides the host and URL, whether a flush deletes rows first, and whether a
     * success starts another flush.
     */
    public void setDebugModel(boolean debugModel) {
        this.debugModel = debugModel;
    }

    /**
     * 异步发送数据库中的调试事件
     */
    public void flushAsync() {
        // Returns at once; the flush runs on the pool.
        reportExecutor.submit(() -> {
            flushDebugEvents();
        });
    }

    /**
     * 将目前存库的数据上传，一次最多100条
     */
    private void flushDebugEvents() {
        try {
            //1.调试机，不删除本地事件，其他机型的事件删除
            if (!debugModel) {
                // Outside debug model, deleteDebugEvents(100) is called before reading.
                EventDbManager.getInstance().deleteDebugEvents(100);
            }
            //2.读取数据
            List<EventInfo> eventInfoList = new ArrayList<>();
            // At most 100 events are handled per flush.
            List<EventInfo> events = EventDbManager.getInstance().findDebugEvents(100);
            if (events != null && !events.isEmpty()) {
                eventInfoList.addAll(events);
            }
            if (!eventInfoList.isEmpty()) {
                //修改本地存库的缓存事件状态
                EventDbManager.getInstance().updateDebugEvents(eventInfoList, 1);
                //发送
                sendDebugEvents(eventInfoList);
            }
        } catch (Exception e) {
            // Any exception in a flush is logged and ends that flush.
            SdkGlobal.getInstance().getLogger().logException(e);
        }
    }
}
