/*
 * Holds one timing sample for an endpoint: its address, HTTP status, time taken, timing segments
 * and a weight. getScore turns the total time into a ranking value in which a larger weight lowers
 * the score. Every field is final except responseBody, which is set after construction.
 */
package app.cylatix.syveza.endpoint.metric;

import app.cylatix.syveza.endpoint.selection.okhttp.TimingEventListener;

import java.util.Map;

public class EndpointMetric {
  private final String endpoint;
  private final TimingEventListener.TimingMetrics metrics;
  private final int statusCode;
  private final long timestamp;
  private final int weight;
  private String responseBody;

  public EndpointMetric(String endpoint,
                        long timestamp,
                        TimingEventListener.TimingMetrics metrics,
                        int statusCode) {
    this.endpoint = endpoint;
    this.timestamp = timestamp;
    this.metrics = metrics;
    this.statusCode = statusCode;
    // This constructor gives weight 0, so getScore adds the full 10000 offset with no weight
    // discount.
    this.weight = 0;
  }

  public EndpointMetric(String endpoint,
                        Integer weight,
                        long currentTimeMillis,
                        TimingEventListener.TimingMetrics metrics,
                        int statusCode) {
    this.endpoint = endpoint;
    // The boxed weight is unboxed here, so a null weight throws NullPointerException.
    this.weight = weight;
    this.timestamp = currentTimeMillis;
    this.metrics = metrics;
    this.statusCode = statusCode;
  }

  public String _getResponseBody() {
    return responseBody;
  }

  public String getEndpoint() {
    return endpoint;
  }

  /**
   * A negative total yields -1; otherwise, for total 250 and weight 3, the score is 250 + 10000 -
   * 300 = 9950.
   */
  public long getScore() {
    final long total = metrics.getTotal();

    if (total < 0) {
      return -1L;
    }

    return total + 10000 - (weight * 100);
  }

  public Map<String, Object> getSegments() {
    return metrics.toMap();
  }

  public int getStatusCode() {
    return statusCode;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getWeight() {
    return weight;
  }

  public void setResponseBody(String responseBody) {
    this.responseBody = responseBody;
  }

  /**
   * Weight and responseBody are left out, and segments are rebuilt from the metrics on every call.
   */
  @Override
  public String toString() {
    return "EndpointMetric{" + "endpoint='" + endpoint + '\'' +
        ", statusCode=" + statusCode +
        ", timestamp=" + timestamp +
        ", segments=" + getSegments() +
        '}';
  }
}
