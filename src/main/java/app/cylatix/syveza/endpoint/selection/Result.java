/*
 * A holder whose three fields are set once by the constructor, plus a static helper that orders
 * probe metrics best first.
 */
package app.cylatix.syveza.endpoint.selection;

import app.cylatix.syveza.endpoint.metric.EndpointMetric;

import java.util.Comparator;
import java.util.List;

/**
 * The outcome of one round of probes: the endpoint picked, the body it answered with (null when
 * none), and the metrics of every probe.
 */
public class Result {
    private final String endpoint;
    private final String responseBody;
    private final List<EndpointMetric> metrics;

    public Result(String endpoint, String responseBody, List<EndpointMetric> metrics) {
        this.endpoint = endpoint;
        this.responseBody = responseBody;
        this.metrics = metrics;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getResponseBody() {
        return responseBody;
    }

    /**
     * Returns the list that was passed in, not a copy, so sorting it reorders this Result's
     * metrics.
     */
    public List<EndpointMetric> getMetrics() {
        return metrics;
    }

    /**
     * Sorts the list in place by score, lowest (best) first; unusable samples (score -1) go last.
     */
    public static void sortMetrics(List<EndpointMetric> metrics) {
        // false sorts before true, so usable samples come first and ties break by score. For
        // example, 120, -1, 40 becomes 40, 120, -1. The list must be mutable.
        metrics.sort(Comparator.comparing((EndpointMetric metric) -> metric.getScore() == -1)
                .thenComparingLong(EndpointMetric::getScore));
    }
}
