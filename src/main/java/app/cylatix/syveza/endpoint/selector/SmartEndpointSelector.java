/*
 * Keeps one of several endpoints as the current choice and moves to a faster, healthier one based
 * on periodic probes. After start, a single daemon thread runs probeAndSwitch at a fixed delay.
 * Each run feeds the tool's metrics into per-endpoint EndpointStats, which hold a history, success
 * counts, an average of the total time and a circuit breaker, and then picks the lowest-scoring
 * untripped endpoint. A switch needs enough counted wins and a minimum time since the last switch.
 * current and lastSwitchTime are volatile so other threads read the latest choice.
 */
package app.cylatix.syveza.endpoint.selector;

import app.cylatix.syveza.endpoint.metric.EndpointMetric;
import app.cylatix.syveza.endpoint.selection.EndpointSelection;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class SmartEndpointSelector {

    /**
     * Rolling record for one endpoint; an ewmaRtt of -1 means there has been no successful sample
     * since creation or since the last circuit reset.
     */
    public static class EndpointStats {
        private String endpoint;
        private Deque<Long> lastRtts;
        private int historySize;
        private int successCount = 0;
        private int attemptCount = 0;
        private double ewmaRtt = -1;

        private boolean tripped = false;
        private long tripTime = 0;

        public EndpointStats() {
        }

        public boolean isTripped() {
            return tripped;
        }

        public long getTripTime() {
            return tripTime;
        }

        public int getAttemptCount() {
            return attemptCount;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public EndpointStats(String endpoint, int historySize) {
            this.endpoint = endpoint;
            this.historySize = historySize;
            this.lastRtts = new ArrayDeque<>(historySize);
        }

        /**
         * Every call counts as an attempt, but only a 200 status with a non-negative time is a
         * success that moves the average. A missing "total" segment arrives here as -1, so it is
         * kept in the history yet treated as a failure.
         */
        public void record(long totalTimeNano, int statusCode, double alpha) {
            attemptCount++;
            // Drops the oldest sample first, so the history never grows past historySize.
            if (lastRtts.size() == historySize) {
                lastRtts.removeFirst();
            }
            lastRtts.addLast(totalTimeNano);
            if (statusCode == 200 && totalTimeNano >= 0) {
                successCount++;
                // The first successful sample seeds the average directly, even if earlier
                // attempts failed. With alpha 0.3, an old value of 100 and a new sample of 200,
                // the result is 0.3*200 + 0.7*100 = 130.
                ewmaRtt = (ewmaRtt < 0) ? totalTimeNano : alpha * totalTimeNano + (1 - alpha) * ewmaRtt;
            }
        }

        /**
         * Ends a trip once the cooldown has strictly passed, wiping the counters, average and
         * history so the endpoint starts over. Otherwise it trips when enough attempts show too
         * many failures: with minProbesForStats 3 and a limit of 0.5, one success in three gives a
         * fail rate of 0.667 and trips, while two in four gives exactly 0.5 and does not.
         */
        public void checkCircuit(long now, SmartEndpointSelectorConfig config) {
            if (tripped) {
                if (now - tripTime > config.getCircuitCooldownMs()) {
                    tripped = false;
                    successCount = 0;
                    attemptCount = 0;
                    ewmaRtt = -1;
                    lastRtts.clear();
                }
                return;
            }
            if (attemptCount >= config.getMinProbesForStats()) {
                double failRate = 1.0 - ((double) successCount / attemptCount);
                if (failRate > config.getFailureRateLimit()) {
                    tripped = true;
                    tripTime = now;
                }
            }
        }

        /**
         * Applies the same cooldown expiry as checkCircuit, so merely asking can clear an
         * endpoint's statistics.
         */
        public boolean isTripped(long now, SmartEndpointSelectorConfig config) {
            if (tripped && now - tripTime > config.getCircuitCooldownMs()) {
                tripped = false;
                successCount = 0;
                attemptCount = 0;
                ewmaRtt = -1;
                lastRtts.clear();
            }
            return tripped;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public double getEwmaRtt() {
            return ewmaRtt;
        }

        public double getFailureRate() {
            return attemptCount == 0 ? 0 : 1.0 - (double)successCount / attemptCount;
        }

        public List<Long> getLastRtts() {
            return new ArrayList<>(lastRtts);
        }

        /**
         * Lower is better, and an endpoint with no successful sample scores infinity. Otherwise
         * the average is divided by (success rate + 0.01): an average of 100000 with 4 successes
         * in 5 attempts gives 100000 / 0.81 ≈ 123457. A set average implies at least one success,
         * so attemptCount is above zero here.
         */
        public double getScore() {
            if (ewmaRtt < 0) return Double.POSITIVE_INFINITY;
            double failRate = 1.0 - ((double)successCount / attemptCount);
            double priority = (1.0 / (1.0 - failRate + 0.01));
            return ewmaRtt * priority;
        }
    }

    private final List<String> endpoints;
    private final String uri;
    private final EndpointSelection tool;
    public interface Observer {
        public void onEvaluation(String previousEndpoint, String currentEndpoint, Map<String, EndpointStats> metrics);
    }

    /**
     * Filled once in the constructor with one entry per endpoint; no keys are added afterwards.
     */
    private final Map<String, EndpointStats> statsMap = new ConcurrentHashMap<>();
    /**
     * For each challenger, counts the evaluations it has won since the current endpoint last won
     * or a switch happened.
     */
    private final Map<String, AtomicInteger> winCounters = new ConcurrentHashMap<>();
    private final SmartEndpointSelectorConfig config;
    private volatile String current;
    private final ScheduledExecutorService scheduler;
    /**
     * Set at construction, so no switch can happen until minUptimeMs after the selector is built.
     */
    private volatile long lastSwitchTime;
    private final List<Observer> metricObservers = new CopyOnWriteArrayList<>();
    private final List<Observer> switchObservers = new CopyOnWriteArrayList<>();

    /**
     * A non-null initialEndpoint must be one of the endpoints, because selectBest looks up its
     * stats by that key. Each endpoint gets a history of 5 samples, and duplicates share one
     * entry.
     */
    public SmartEndpointSelector(final List<String> endpoints, final String initialEndpoint, final String uri, final EndpointSelection tool, final SmartEndpointSelectorConfig config) {
        if (endpoints == null || endpoints.isEmpty() || tool == null || config == null) {
            throw new IllegalArgumentException("Endpoint list, tool, and config must be non-null");
        }
        this.endpoints = Collections.unmodifiableList(new ArrayList<>(endpoints));
        this.current = initialEndpoint == null ? this.endpoints.get(0) : initialEndpoint;
        this.uri = uri;
        this.tool = tool;
        this.config = config;
        this.scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "SmartEndpointScheduler");
            t.setDaemon(true);
            return t;
        });
        for (String endpoint : endpoints) {
            statsMap.put(endpoint, new EndpointStats(endpoint, 5));
            winCounters.put(endpoint, new AtomicInteger(0));
        }
        this.lastSwitchTime = System.currentTimeMillis();
    }

    public void start() {
        // The first evaluation runs at once. Catching RuntimeException keeps the schedule alive,
        // because the executor does not run a task again after it throws.
        scheduler.scheduleWithFixedDelay(() -> {
            try {
                probeAndSwitch();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 0, config.getProbeIntervalMs(), config.getTimeUnit());
    }

    public void shutdown() {
        // Interrupts a probe in progress and cancels later ones; start cannot schedule work
        // afterwards.
        scheduler.shutdownNow();
    }

    public void addMetricObserver(Observer observer) {
        if(observer != null)
            metricObservers.add(observer);
    }

    public void removeMetricObserver(Observer observer) {
        metricObservers.remove(observer);
    }

    public void addSwitchObserver(Observer observer) {
        if(observer != null)
            switchObservers.add(observer);
    }

    public void removeSwitchObserver(Observer observer) {
        switchObservers.remove(observer);
    }

    /**
     * old is captured first so observers see the endpoint that was current before any switch. Each
     * metric's endpoint must be a key of statsMap.
     */
    private void probeAndSwitch() {
        long now = System.currentTimeMillis();
        String old = current;
        tool.select(endpoints, current, uri).getMetrics().forEach(metric -> {
            EndpointStats stat = statsMap.get(metric.getEndpoint());
            long totalTimeNano = (long) metric.getSegments().getOrDefault("total", -1L);
            stat.record(totalTimeNano, metric.getStatusCode(), config.getEwmaAlpha());
            stat.checkCircuit(now, config);
        });
        String best = selectBest(now);
        // All counters are reset whenever the current endpoint wins, so a challenger's wins count
        // only toward the switch threshold and are cleared for everyone after a switch.
        if (!best.equals(current)) {
            int consec = winCounters.get(best).incrementAndGet();
            // With switchConsecutive 2, a challenger is promoted on its second counted win,
            // provided minUptimeMs has passed since the last switch; until both hold, its count
            // keeps growing.
            if (consec >= config.getSwitchConsecutive() && now - lastSwitchTime >= config.getMinUptimeMs()) {
                current = best;
                lastSwitchTime = now;
                winCounters.values().forEach(c -> c.set(0));
                if(!switchObservers.isEmpty())
                    switchObservers.forEach(observer -> observer.onEvaluation(old, best, statsMap));
            }
        } else {
            winCounters.values().forEach(c -> c.set(0));
        }
        // Metric observers get this evaluation's winner as the second argument even when no switch
        // took place, together with the live stats map.
        if(!metricObservers.isEmpty())
            for (SmartEndpointSelector.Observer observer : metricObservers)
                observer.onEvaluation(old, best, statsMap);
    }

    /**
     * The current endpoint's score is the baseline, and another endpoint replaces it only if its
     * score plus switchThresholdMs is still lower. With a threshold of 10 and a baseline of 1000,
     * a score of 989 wins but 990 does not. Tripped endpoints are skipped, and infinite scores
     * never pass the test.
     */
    private String selectBest(long now) {
        String bestEndpoint = current;
        double bestScore = statsMap.get(current).getScore();
        for (String ep : endpoints) {
            EndpointStats stats = statsMap.get(ep);
            if (stats.isTripped(now, config)) continue;
            double score = stats.getScore();
            if (score + config.getSwitchThresholdMs() < bestScore) {
                bestEndpoint = ep;
                bestScore = score;
            }
        }
        return bestEndpoint;
    }

    public String getCurrentEndpoint() {
        return current;
    }

    public String getCurrent() {
        return current;
    }

    /**
     * Sorts in place by average time, ascending, and places endpoints with no average (-1) last;
     * the list must be mutable.
     */
    public static void sortMetrics(List<EndpointStats> metrics) {
        metrics.sort((a, b) -> {
            double aRtt = a.getEwmaRtt();
            double bRtt = b.getEwmaRtt();
            if (aRtt == -1 && bRtt == -1) return 0;
            if (aRtt == -1) return 1;
            if (bRtt == -1) return -1;
            return Double.compare(aRtt, bRtt);
        });
    }
}
