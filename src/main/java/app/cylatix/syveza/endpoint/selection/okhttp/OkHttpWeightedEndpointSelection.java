/*
 * Picks the fastest healthy endpoint by probing every endpoint in parallel. select submits one
 * probe per endpoint to a shared daemon thread pool. Each probe sends a GET to endpoint plus uri
 * through its own client, which carries a fresh TimingEventListener, and stores the status,
 * timings and body in an EndpointMetric. select then keeps only probes that returned 200 with a
 * "total" segment and picks the lowest score among them, falling back to the supplied default. It
 * returns every collected metric sorted by score, together with the chosen endpoint's body.
 */
package app.cylatix.syveza.endpoint.selection.okhttp;

import app.cylatix.syveza.endpoint.metric.EndpointMetric;
import app.cylatix.syveza.endpoint.selection.Result;
import app.cylatix.syveza.endpoint.selection.WeightedEndpointSelection;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpWeightedEndpointSelection implements WeightedEndpointSelection {

    /**
     * The pool size equals the processor count, so when there are more endpoints than processors
     * the extra probes queue until a worker is free.
     */
    private final static int MAX_THREADS = Runtime.getRuntime().availableProcessors();
    private final ExecutorService executor =
            Executors.newFixedThreadPool(MAX_THREADS, runnable -> {
                Thread thread = new Thread(runnable, "ProbeWorker");
                thread.setDaemon(true);
                return thread;
            });
    private final OkHttpClient baseClient = OKHttpClientFactory.create(2, 3);
    private final static long PROBE_TIMEOUT_SECONDS = 3;
    private final static TimeUnit TIME_UNIT = TimeUnit.SECONDS;

    /**
     * Sorts ascending by score, so the lowest-scoring metric comes first and wins selection.
     */
    private Comparator<EndpointMetric> createAdjustedLatencyComparator() {
        return Comparator.comparingLong(EndpointMetric::getScore);
    }


    /**
     * Returns the body held by the first metric whose endpoint equals the given one. The result is
     * null when endpoint is null or when no metric matches, for example when the fallback default
     * was never probed.
     */
    private static String getResponseBody(List<EndpointMetric> metrics, String endpoint) {
        return metrics.stream()
                .filter(metric -> endpoint != null && endpoint.equals(metric.getEndpoint()))
                .map(EndpointMetric::_getResponseBody)
                .findFirst()
                .orElse(null);
    }

    private EndpointMetric probe(String endpoint, int weight, String uri) {
        String url = endpoint + uri;
        long timestamp = System.currentTimeMillis();
        TimingEventListener eventListener = new TimingEventListener();
        // Each probe gets its own client because the listener factory returns this one listener
        // for every call, so a shared client would mix the timings of concurrent probes.
        OkHttpClient client = baseClient.newBuilder()
                .eventListenerFactory(call -> eventListener)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        String responseBody = null;
        // Stays -1 when execute throws, so a connection failure or timeout yields a metric with
        // status -1 and no body.
        int statusCode = -1;
        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
            statusCode = response.code();
            if(response.body() != null){
                responseBody = response.body().string();
            }
        } catch (IOException ignored) {
        }
        // The metric is built even after a failure, so endpoints that failed still appear in the
        // returned list.
        EndpointMetric metric = new EndpointMetric(endpoint, weight, timestamp,
                eventListener.getMetrics(statusCode), statusCode);
        if (responseBody != null) {
            metric.setResponseBody(responseBody);
        }
        return metric;
    }


    @Override
    public Result select(Map<String, Integer> endpoints, String defaultEndpoint, String uri) {
        List<Future<EndpointMetric>> futures = new ArrayList<>();
        for (String endpoint : endpoints.keySet()) {
            Future<EndpointMetric> future = executor.submit(() ->
                    probe(endpoint, endpoints.getOrDefault(endpoint, 0), uri)
            );
            futures.add(future);
        }
        List<EndpointMetric> metrics = new ArrayList<>();
        Map<String, EndpointMetric> validOnlyMetrics = new HashMap<>();
        for (Future<EndpointMetric> future : futures) {
            try {
                // Each wait has its own 3-second limit, counted from when get is called. A probe
                // that misses its limit or threw is left out of metrics entirely.
                EndpointMetric metric = future.get(PROBE_TIMEOUT_SECONDS, TIME_UNIT);
                metrics.add(metric);
                // Only a 200 with a total timing makes an endpoint a candidate; other results are
                // still reported but can never be selected.
                if (metric.getStatusCode() == 200) {
                    if (metric.getSegments().containsKey("total")) {
                        validOnlyMetrics.put(metric.getEndpoint(), metric);
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller; the loop still visits the remaining
                // futures.
                Thread.currentThread().interrupt();
            } catch (Exception ignored) {
            }
        }
        Comparator<EndpointMetric> comparator = createAdjustedLatencyComparator();
        // Sorting and then taking the first entry gives the minimum score. With no candidate, the
        // default endpoint is returned whether or not it was probed.
        String selectedEndpoint = validOnlyMetrics.entrySet().stream()
                .sorted(Map.Entry.comparingByValue(comparator))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(defaultEndpoint);

        metrics.sort(comparator);
        String responseBody = getResponseBody(metrics, selectedEndpoint);
        return new Result(selectedEndpoint, responseBody, metrics);
    }

}

// Select node:
// OkHttp 做 DNS + TCP + SSL + req+wait+download 统计速度，响应速度
