/*
 * Times the phases of one OkHttp call by stamping System.nanoTime into a TimingMetrics object from
 * the event callbacks as the call runs. Callers read the result through getMetrics or metrics, and
 * both first write the HTTP status into that same object. toMap turns the stamps into millisecond
 * durations per phase. Stamps are plain fields that later events overwrite, so with retries or
 * redirects each field holds its last occurrence.
 */
package app.cylatix.syveza.endpoint.selection.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;

public class TimingEventListener extends EventListener {
    private final TimingMetrics timingMetrics = new TimingMetrics();

    @Override
    public void callEnd(Call call) {
        timingMetrics.callEndTime = System.nanoTime();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // A failure also counts as the end of the call, so getTotal's zero check only catches
        // calls that never finished at all.
        timingMetrics.callEndTime = System.nanoTime();
    }

    @Override
    public void callStart(Call call) {
        timingMetrics.callStartTime = System.nanoTime();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        timingMetrics.connEndTime = System.nanoTime();
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        timingMetrics.connStartTime = System.nanoTime();
    }

    @Override
    public void dnsEnd(Call call,
                       String domainName,
                       List<InetAddress> inetAddressList) {
        timingMetrics.dnsEndTime = System.nanoTime();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        timingMetrics.dnsStartTime = System.nanoTime();
    }

    @SuppressWarnings("unused")
    public TimingMetrics getMetrics(int statusCode) {
        timingMetrics.statusCode = statusCode;
        return timingMetrics;
    }

    @SuppressWarnings("unused")
    public Map<String, Object> metrics(int statusCode) {
        timingMetrics.statusCode = statusCode;
        return timingMetrics.toMap();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        timingMetrics.reqBodyEndTime = System.nanoTime();
    }

    @Override
    public void requestBodyStart(Call call) {
        timingMetrics.reqBodyStartTime = System.nanoTime();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        timingMetrics.reqHeadersEndTime = System.nanoTime();
    }

    @Override
    public void requestHeadersStart(Call call) {
        timingMetrics.reqHeadersStartTime = System.nanoTime();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        timingMetrics.respBodyEndTime = System.nanoTime();
    }

    @Override
    public void responseHeadersStart(Call call) {
        // Time to first byte is stamped when the response headers start arriving.
        timingMetrics.ttfbTime = System.nanoTime();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        timingMetrics.tlsEndTime = System.nanoTime();
    }

    @Override
    public void secureConnectStart(Call call) {
        timingMetrics.tlsStartTime = System.nanoTime();
    }

    @SuppressWarnings("unused")
    public static class TimingMetrics {
        public long dnsStartTime, dnsEndTime;
        public long connStartTime, connEndTime;
        public long tlsStartTime, tlsEndTime;
        public long reqHeadersStartTime, reqHeadersEndTime;
        public long reqBodyStartTime, reqBodyEndTime;
        public long ttfbTime;
        public long respBodyEndTime;
        public long callStartTime, callEndTime;
        public int statusCode;

        /**
         * Gives the duration in whole milliseconds, or -1 when either stamp was never set. For
         * example, start 1000000000 ns and end 1250000000 ns give 250.
         */
        private long calc(long start, long end) {
            return start > 0 && end > 0 ?
                    TimeUnit.NANOSECONDS.toMillis(end - start) : -1;
        }

        /**
         * All stamps stay zero, so toMap on this object reports total and every phase as -1,
         * except tcp, which is 0.
         */
        public static TimingMetrics empty(int statusCode) {
            TimingMetrics metrics = new TimingMetrics();
            metrics.statusCode = statusCode;
            return metrics;
        }

        public long getTotal() {
            //timeout
            if (callEndTime == 0) {
                return -1;
            }
            // Any status other than 200, including -1 for a failed call, reports no total.
            if (statusCode != 200) {
                return -1;
            }
            return calc(callStartTime, callEndTime);
        }

        public Map<String, Object> toMap() {
            Map<String, Object> map = new LinkedHashMap<>();
            // Every value is a Long, with the status included through the cast, so readers can
            // treat the map uniformly.
            map.put("status_code", (long) statusCode);
            map.put("total", getTotal());
            map.put("dns", calc(dnsStartTime, dnsEndTime));
            // Missing connect stamps give 0 instead of -1. This happens when OkHttp reuses a
            // pooled connection and fires no connect events.
            long tcp = connStartTime > 0 && connEndTime > 0 ?
                    calc(connStartTime, connEndTime) : 0;
            map.put("tcp", tcp);
            map.put("tls", calc(tlsStartTime, tlsEndTime));
            map.put("req_headers", calc(reqHeadersStartTime, reqHeadersEndTime));
            // For a GET, no body events fire, reqBodyEndTime stays 0 and the max falls back to the
            // end of the headers. When a body finishes after the headers, tt_fb is counted from
            // the body's end instead.
            long reqBodyEndTime = Math.max(reqHeadersEndTime, this.reqBodyEndTime);
            map.put("tt_fb", calc(reqBodyEndTime, ttfbTime));
            map.put("resp_body", calc(ttfbTime, respBodyEndTime));
            return map;
        }

    }
}
