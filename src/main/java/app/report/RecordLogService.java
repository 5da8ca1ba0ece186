/*
 * Reports tracked events to a remote data receiver: it signs each event's JSON, groups events into
 * a batch and sends the batch over HTTP or TCP. report builds an EventInfo and either sends it
 * alone (report mode 0) or first stores it in the local database and sends it together with stored
 * records. sendBatch signs and serializes the batch and picks the transport; postHttpBatch and
 * postTcpBatch deliver it and route the outcome to retryIfUnderLimit or handleSuccess. In mode 1
 * each success removes the sent rows and sends the next stored records, so draining repeats until
 * the store reads empty. failCount and tcpEnabled are shared by all batches: once TCP has failed
 * more than twice, later batches go over HTTP while tcpEnabled stays false.
 */
package app.report;

import com.reyun.solar.engine.db.EventInfo;
import com.reyun.solar.engine.net.socket.CommonError;
import com.reyun.solar.engine.tracker.TrackEvent;

import app.build.BuildFlavor;
import app.core.CryptoUtils;
import app.core.NetworkHelper;
import app.db.EventDbManager;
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
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordLogService extends AttributionBase {
    /**
     * TCP failures counted across every batch this instance sends; handleFailure in postTcpBatch
     * compares it against 2.
     */
    public int failCount = 0;
    /**
     * When false, sendBatch uses HTTP even if the configured transport is 1.
     */
    public boolean tcpEnabled = true;
    public final ExecutorService reportExecutor;

    public RecordLogService() {
        reportExecutor = Executors.newFixedThreadPool(100, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "SE_RECORD_LOG_REPORT");
                return thread;
            }
        });
    }

    /**
     * Returns the same EventInfo objects, changed in place and in input order. An event whose data
     * is not valid JSON is kept unchanged rather than dropped, so the output has the same size as
     * the input. On a resend the events are signed again, and put replaces the earlier "_si".
     */
    public final List<EventInfo> signEvents(List<EventInfo> eventList) {
        List<EventInfo> result = new ArrayList<>();
        for (EventInfo info : eventList) {
            try {
                JSONObject obj = new JSONObject(info.eventData);
                String sign = buildSignedQuery(obj);
                JSONObject properties = obj.optJSONObject("properties");
                if (CommonUtils.isNotEmpty(sign) && CommonUtils.isNotNull(properties)) {
                    // The signature covers only top-level fields, so storing it inside properties
                    // does not change what is signed.
                    properties.put("_si", sign);
                }
                // eventData is rewritten even when no signature was added, so it becomes the
                // re-serialized JSON.
                info.eventData = obj.toString();
                result.add(info);
            } catch (JSONException e) {
                result.add(info);
            }
        }
        return result;
    }

    // Builds the alphabetically ordered key=value query of the event fields and signs it.
    public static String buildSignedQuery(JSONObject eventData) {
        StringBuilder encoded = new StringBuilder();
        // Build flavor 1 selects the first key; any other flavor selects the second.
        String appKey = (BuildFlavor.getFlavor() == 1) ? "<APP_KEY_1>" : "<APP_KEY_2>";
        String eventName = eventData.optString("_event_name");
        String eventId = eventData.optString("_event_id");
        String distinctId = eventData.optString("_distinct_id");
        String sessionId = eventData.optString("_session_id");
        String visitorId = eventData.optString("_visitor_id");
        String accountId = eventData.optString("_account_id");
        // optLong gives 0 when "_ts" is missing, so "_ts=0" is still part of the signed string.
        long timestamp = eventData.optLong("_ts");
        // Fields are appended in alphabetical key order, and an empty field is left out together
        // with its key.
        if (CommonUtils.isNotEmpty(accountId)) {
            encoded.append("_account_id=").append(accountId).append("&");
        }
        if (CommonUtils.isNotEmpty(appKey)) {
            encoded.append("_appkey=").append(appKey).append("&");
        }
        if (CommonUtils.isNotEmpty(distinctId)) {
            encoded.append("_distinct_id=").append(distinctId).append("&");
        }
        if (CommonUtils.isNotEmpty(eventId)) {
            encoded.append("_event_id=").append(eventId).append("&");
        }
        if (CommonUtils.isNotEmpty(eventName)) {
            encoded.append("_event_name=").append(eventName).append("&");
        }
        if (CommonUtils.isNotEmpty(sessionId)) {
            encoded.append("_session_id=").append(sessionId).append("&");
        }
        // _ts is always written. With only an event name "login", ts 5 and app key K, the string
        // is "_appkey=K&_event_name=login&_ts=5&", keeping the trailing & because visitor id is
        // empty.
        encoded.append("_ts=").append(timestamp).append("&");
        if (CommonUtils.isNotEmpty(visitorId)) {
            encoded.append("_visitor_id=").append(visitorId);
        }
        // signEvents skips adding the result when it is empty.
        return CryptoUtils.sign(encoded.toString(), CryptoUtils.getSecretKey());
    }

    /**
     * Returns the one instance held by the nested Singleton class.
     */
    public static RecordLogService getInstance() {
        return Singleton.getInstance();
    }

    /**
     * A null event is only logged, and a disabled config drops the event without logging. The
     * initial status is 0 when the network is connected and 3 otherwise.
     */
    public void report(TrackEvent trackEvent) {
        if (CommonUtils.isNull(trackEvent)) {
            SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "trackEvent is null");
        } else if (SdkGlobal.getInstance().getConfig().isDisabled()) {
        } else {
            try {
                List<EventInfo> events = new ArrayList<>();
                EventInfo eventInfo = new EventInfo(
                    trackEvent.getTrackEventData().toString(),
                    trackEvent.getUuid(),
                    canReport() ? 0 : 3,
                    System.currentTimeMillis(),
                    trackEvent.getTrackTime(),
                    trackEvent.getTrackEventType().getTrackEventName(),
                    101
                );
                // Mode 0 sends the single event without storing it, so once retries run out it is
                // gone.
                if (SdkGlobal.getInstance().getReportConfig().reportMode == 0) {
                    events.add(eventInfo);
                    sendBatch(events, 0);
                } else {
                    // Stores the new event, calls deleteRecordLogs(100), then reads stored records
                    // filtered by 99 and the new event's id to send alongside it.
                    EventDbManager.getInstance().insertRecordLog(eventInfo);
                    EventDbManager.getInstance().deleteRecordLogs(100);
                    events.add(eventInfo);
                    List<EventInfo> dbEvents = EventDbManager.getInstance().findRecordLogsByFilter(99, eventInfo.eventId);
                    if (dbEvents.size() > 0) {
                        events.addAll(dbEvents);
                    }
                    if (events.size() > 0) {
                        // Every event in the batch gets status 1 before sending; handleSuccess
                        // later sets 2 and removes the rows, and retryIfUnderLimit sets 3 once
                        // retries run out.
                        EventDbManager.getInstance().updateRecordLogs(events, 1);
                        sendBatch(events, 0);
                    }
                }
            } catch (Exception e) {
                // Any exception from building the event or from the database is logged, and the
                // event is not sent.
                SdkGlobal.getInstance().getLogger().e(e);
            }
        }
    }

    public boolean canReport() {
        return NetworkHelper.isNetworkConnected(SdkGlobal.getInstance().getAppContext());
    }

    /**
     * Wraps the batch in the envelope sent over TCP: the target URI, Method "post", and Data
     * holding the array as a JSON string rather than a nested array. A null array gives null. If a
     * put fails, the inner catch logs it and the partly built object is still returned.
     */
    public final String buildRequestBody(JSONArray jsonArray) {
        if (CommonUtils.isNotNull(jsonArray)) {
            try {
                JSONObject requestBody = new JSONObject();
                try {
                    String uri = Endpoints.getDataReceiverUrl();
                    if (CommonUtils.isNotEmpty(uri)) {
                        requestBody.put("URI", uri);
                    }
                    requestBody.put("Method", "post");
                    String data = jsonArray.toString();
                    if (CommonUtils.isNotEmpty(data)) {
                        requestBody.put("Data", data);
                    }
                } catch (Throwable e) {
                    SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", e.getMessage());
                }
                return requestBody.toString();
            } catch (Throwable e2) {
                SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", e2.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Sets status 2 on the given stored rows; a null or empty list does nothing.
     */
    public final void markEventsReported(List<EventInfo> eventInfoList) {
        if (CommonUtils.isNotNull(eventInfoList) && eventInfoList.size() > 0) {
            EventDbManager.getInstance().updateRecordLogs(eventInfoList, 2);
        }
    }

    /**
     * Returns without sending and without retrying when url is empty or either list is null.
     * retryCount is carried through to retryIfUnderLimit on every failure path.
     */
    public final void postHttpBatch(final String url, final int timeout, JSONArray batch, List<EventInfo> eventInfoList, int retryCount) {
        if (!CommonUtils.isEmpty(url) && !CommonUtils.isNull(eventInfoList) && !CommonUtils.isNull(batch)) {
            HttpRequest request = HttpRequest.create()
                .setUrl(url)
                .setTimeout(timeout)
                .setBody(batch.toString().replaceAll("\n", ""));
            // Removes raw newline characters from the serialized body.
            RequestDispatcher.getInstance().dispatch(request, new ResponseCallback() {
                @Override
                public void onFailure(HttpRequest httpRequest, HttpResponse httpResponse) {
                    // While the SDK is disabled a failed batch is not resent; the failure message
                    // is logged either way.
                    if (!SdkGlobal.getInstance().getConfig().isDisabled()) {
                        retryIfUnderLimit(eventInfoList, retryCount);
                    }
                    SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", HttpResponse.messageOf(httpResponse));
                }

                @Override
                public void onSuccess(HttpRequest httpRequest, HttpResponse httpResponse) {
                    // A completed request is still checked: a null response, a null or empty body,
                    // or a body without "status" is treated as a failure and resent within the
                    // limit.
                    if (CommonUtils.isNull(httpResponse)) {
                        retryIfUnderLimit(eventInfoList, retryCount);
                        SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "http response is null");
                        return;
                    }
                    try {
                        ResponseBody body = httpResponse.getBody();
                        if (CommonUtils.isNull(body)) {
                            retryIfUnderLimit(eventInfoList, retryCount);
                            SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "response body is null");
                            return;
                        }
                        String responseString = body.getBody();
                        if (CommonUtils.isEmpty(responseString)) {
                            retryIfUnderLimit(eventInfoList, retryCount);
                            SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "body result is empty");
                            return;
                        }
                        // A response is accepted only if it has a "status" key; its value is not
                        // checked. A body that cannot be parsed as JSON is logged and resent like
                        // any other failure.
                        if (!new JSONObject(responseString).has("status")) {
                            retryIfUnderLimit(eventInfoList, retryCount);
                            SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "data object no status");
                            return;
                        }
                    } catch (Exception e) {
                        SdkGlobal.getInstance().getLogger().e(e);
                        retryIfUnderLimit(eventInfoList, retryCount);
                        return;
                    }
                    // handleSuccess runs in its own try so that an exception there does not resend
                    // a batch the server already accepted.
                    try {
                        handleSuccess(eventInfoList);
                    } catch (Exception e2) {
                        SdkGlobal.getInstance().getLogger().e(e2);
                    }
                }
            });
        }
    }

    /**
     * sendCount is the number of earlier attempts for this batch, 0 for a first send.
     */
    public final void sendBatch(final List<EventInfo> batch, final int sendCount) {
        List<EventInfo> batch2 = signEvents(batch);
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < batch2.size(); i++) {
            try {
                // An event that fails to parse is left out of the array but stays in batch, so on
                // success it is marked and removed with the rest.
                jSONArray.put(new JSONObject(batch2.get(i).eventData));
            } catch (JSONException e) {
                SdkGlobal.getInstance().getLogger().e(e);
            }
        }
        SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", jSONArray.toString());
        // An empty array is only logged: nothing is sent or retried, and stored rows keep their
        // current status.
        if (jSONArray.length() <= 0) {
            SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "request body length must be > 0");
        } else if (SdkGlobal.getInstance().getReportConfig().transport != 1 || !this.tcpEnabled) {
            String httpHost = SdkGlobal.getInstance().getReportConfig().httpHost;
            // A configured host gets the fixed receiver path appended; otherwise the default
            // receiver URL is used.
            String httpUrl = CommonUtils.isNotEmpty(httpHost) ? httpHost + "/datareceiver/receive/v1/api" : Endpoints.getDataReceiverUrl();
            int httpTimeout = SdkGlobal.getInstance().getReportConfig().httpTimeout;
            // The configured timeout is in seconds: 15 becomes 15000 ms, and 0 or a negative value
            // falls back to 60000.
            postHttpBatch(httpUrl, httpTimeout > 0 ? httpTimeout * 1000 : 60000, jSONArray, batch, sendCount);
        } else {
            String tcpHost = SdkGlobal.getInstance().getReportConfig().tcpHost;
            String tcpAddress = CommonUtils.isNotEmpty(tcpHost) ? tcpHost : Endpoints.getTcpReceiverHost();
            int tcpTimeout = SdkGlobal.getInstance().getReportConfig().tcpTimeout;
            // TCP defaults to 30000 ms. The unsigned list is passed, but signEvents returns the
            // same objects, so it already carries the signatures.
            postTcpBatch(tcpAddress, tcpTimeout > 0 ? tcpTimeout * 1000 : 30000, jSONArray, batch);
        }
    }

    /**
     * With a limit of 2, failures at counts 0 and 1 resend with counts 1 and 2, and a failure at
     * count 2 gives 3 > 2 and stops, so a batch gets at most three attempts. A limit of 0 or below
     * also means 2.
     */
    public final void retryIfUnderLimit(List<EventInfo> batch, int sendCount) {
        int sendCount2 = sendCount + 1;
        int retryLimit = SdkGlobal.getInstance().getReportConfig().retryLimit;
        if (retryLimit <= 0) {
            retryLimit = 2;
        }
        if (sendCount2 > retryLimit) {
            // In mode 1 the rows are marked with status 3; in other modes the batch is dropped.
            if (SdkGlobal.getInstance().getReportConfig().reportMode == 1) {
                EventDbManager.getInstance().updateRecordLogs(batch, 3);
                return;
            }
            return;
        }
        sendBatch(batch, sendCount2);
    }

    /**
     * Sends the envelope from buildRequestBody to the host on port 80; a null batch gives a null
     * body.
     */
    public final void postTcpBatch(final String host, int timeout, JSONArray batch, final List<EventInfo> eventInfoList) {
        String requestBody = buildRequestBody(batch);
        SocketManager.getInstance().sendRequest(host, 80, timeout, requestBody, false, new ResultCallback() {
            @Override
            public void onError(CommonError error) {
                SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "tcp record error:" + error.errorCode + "," + error.networkResponse);
                handleFailure();
            }

            // After more than two TCP failures the batch goes over HTTP instead.
            public final void handleFailure() {
                // TCP failures do not go through retryIfUnderLimit; the batch is resent with count
                // 0. At failCount 1 and 2 the resend goes over TCP again; at 3 tcpEnabled turns
                // false, so this and later resends go over HTTP, where the retry limit applies.
                synchronized (this) {
                    failCount++;
                    if (failCount > 2) {
                        tcpEnabled = false;
                    }
                    sendBatch(eventInfoList, 0);
                }
            }

            @Override
            public void onSuccess(Result2 result) {
                // A reply without "status" is logged and returns, so the batch is neither resent
                // nor marked. A null reply, an empty reply or unparsable JSON reaches
                // handleFailure below.
                if (result != null && result.data != null) {
                    String responseString = result.data.toString();
                    if (CommonUtils.isNotEmpty(responseString)) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (!jsonObject.has("status")) {
                                SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "data object no status");
                                return;
                            } else {
                                handleSuccess(eventInfoList);
                                return;
                            }
                        } catch (JSONException e) {
                            SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", e.getMessage());
                        }
                    } else {
                        SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "body result is empty");
                    }
                } else {
                    SdkGlobal.getInstance().getLogger().d("SolarEngineSDK.RecordLogService", "tcp response is null!");
                }
                handleFailure();
            }
        });
    }

    /**
     * Only mode 1 acts on success: it sets status 2, removes the rows, then reads
     * findRecordLogs(100) and sends any records found. Each success starts the next batch, until
     * the read comes back empty.
     */
    public final void handleSuccess(List<EventInfo> eventInfoList) {
        SdkGlobal.getInstance().getLogger().i("SolarEngineSDK.RecordLogService", "event report success!");
        if (SdkGlobal.getInstance().getReportConfig().reportMode == 1) {
            markEventsReported(eventInfoList);
            deleteSentEvents(eventInfoList);
            List<EventInfo> eventInfoList2 = EventDbManager.getInstance().findRecordLogs(100);
            if (eventInfoList2.size() <= 0) {
                SdkGlobal.getInstance().getLogger().i("SolarEngineSDK.RecordLogService", "db data is clear");
            } else {
                sendBatch(eventInfoList2, 0);
            }
        }
    }

    /**
     * Removes the given rows from the store; a null or empty list does nothing.
     */
    public final void deleteSentEvents(List<EventInfo> eventInfoList) {
        if (CommonUtils.isNotNull(eventInfoList) && eventInfoList.size() > 0) {
            EventDbManager.getInstance().removeRecordLogs(eventInfoList);
        }
    }

    /**
     * INSTANCE is created once by the JVM's class initialization, when Singleton is first used
     * through getInstance.
     */
    public static final class Singleton {
        public static final RecordLogService INSTANCE = new RecordLogService();

        public static RecordLogService getInstance() {
            return INSTANCE;
        }
    }
}
