/*
 * Chooses a current endpoint from periodic probes in the same way as SmartEndpointSelector, but
 * each endpoint carries a weight that lowers its score, and the tool is given the weight map
 * instead of the list. The constructor gives weight 0 to endpoints that WeightedUtils.isIpAddress
 * accepts and 10 to the rest. Each scheduled probeAndSwitch run records every metric's time,
 * status and tool score, updates the breakers, picks the lowest-scoring untripped endpoint and
 * applies the consecutive-win and minimum-uptime rules. Observers receive a freshly ordered map,
 * with the best score first and unscored endpoints last.
 */
package app.cylatix.syveza.endpoint.selector;

import app.cylatix.syveza.endpoint.metric.EndpointMetric;
import app.cylatix.syveza.endpoint.selection.WeightedEndpointSelection;
import app.cylatix.syveza.endpoint.utils.WeightedUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class SmartWeightedEndpointSelector {

    public interface Observer {
        public void onEvaluation(String previousEndpoint, String currentEndpoint, Map<String, EndpointStats> metrics);
    }

    /**
     * Rolling record for one endpoint; its scores use -1 rather than infinity to mean that there
     * has been no successful sample yet.
     */
    public static class EndpointStats {
        private final String endpoint;
        private final int weight;
        private final int historySize;
        private final Deque<Long> lastRtts;
        private Deque<Long> lastScores;
        private int successes = 0;
        private int attempts = 0;
        private double ewmaRtt = -1;
        private boolean tripped = false;
        private long tripTime = 0;


        public EndpointStats(String endpoint, int weight, int historySize) {
            this.endpoint = endpoint;
            this.weight = weight;
            this.historySize = historySize;
            this.lastRtts = new ArrayDeque<>(historySize);
            this.lastScores = new ArrayDeque<>(historySize);
        }

        /**
         * Every call is an attempt, and only status 200 with a non-negative time is a success that
         * moves the average. The tool's score is stored alongside the time, and both histories
         * lose their oldest entry when the RTT history is full.
         */
        public void record(final long score, final long totalTimeNano, final int status, final double alpha) {
            attempts++;
            if (lastRtts.size() == historySize) {
                lastRtts.removeFirst();
                lastScores.removeFirst();
            }
            lastRtts.addLast(totalTimeNano);
            lastScores.addLast(score);
            if (status == 200 && totalTimeNano >= 0) {
                successes++;
                ewmaRtt = (ewmaRtt < 0) ? totalTimeNano : alpha * totalTimeNano + (1 - alpha) * ewmaRtt;
            }
        }

        /**
         * Uses the same breaker rules as SmartEndpointSelector: a cooldown strictly longer than
         * circuitCooldownMs ends a trip and restarts the counters, and otherwise the breaker trips
         * once minProbesForStats attempts show a failure rate above the limit.
         */
        public void checkCircuit(long now, SmartEndpointSelectorConfig cfg) {
            if (tripped) {
                if (now - tripTime > cfg.getCircuitCooldownMs()) {
                    tripped = false;
                    successes = 0;
                    attempts = 0;
                    ewmaRtt = -1;
                    lastRtts.clear();
                }
                return;
            }
            if (attempts >= cfg.getMinProbesForStats()) {
                double failRate = 1.0 - (double) successes / attempts;
                if (failRate > cfg.getFailureRateLimit()) {
                    tripped = true;
                    tripTime = now;
                }
            }
        }

        public boolean isCurrentlyTripped() {
            return tripped;
        }

        public long getTripTime() {
            return tripTime;
        }

        /**
         * Returns -1 when unscored; otherwise returns the average divided by (success rate +
         * 0.01), rounded. The fail rate is clamped to [0, 0.999], which caps the multiplier at
         * 1/0.011 ≈ 90.9. For an average of 5000 with 9 of 10 succeeding, the result is 5000 /
         * 0.91 ≈ 5495.
         */
        public int getBaseScore() {
            if (ewmaRtt < 0 || attempts == 0) return -1;
            double failRate = 1.0 - ((double) successes / attempts);
            if (failRate >= 1.0) failRate = 0.999;
            else if (failRate < 0.0) failRate = 0.0;
            double priority = 1.0 / (1.0 - failRate + 0.01);
            return (int) Math.round(ewmaRtt * priority);
        }

        /**
         * Adds a fixed 1,000,000 and subtracts 100 per weight unit, so a higher weight means a
         * lower, better score, and -1 stays reserved for unscored. A weight-10 endpoint with base
         * 5000 scores 1,004,000 and beats a weight-0 endpoint with base 5500, which scores
         * 1,005,500.
         */
        public int getScore() {
            int baseScore = getBaseScore();
            if (baseScore == -1) return -1;
            return (int) Math.round(baseScore + 1_000_000.0 - weight * 100);
        }

        public String getEndpoint() {
            return endpoint;
        }

        public double getEwmaRtt() {
            return ewmaRtt;
        }

        public double getFailureRate() {
            return attempts == 0 ? 0 : 1.0 - (double) successes / attempts;
        }

        public List<Long> getLastRtts() {
            return new ArrayList<>(lastRtts);
        }

        public int getAttempts() {
            return attempts;
        }

        public int getSuccesses() {
            return successes;
        }

        public Deque<Long> getLastScores() {
            return lastScores;
        }

        /**
         * Asking can end the cooldown and wipe the counters, average and RTT history, the same
         * reset that checkCircuit performs.
         */
        public boolean isTripped(long now, SmartEndpointSelectorConfig cfg) {
            if (tripped && now - tripTime > cfg.getCircuitCooldownMs()) {
                tripped = false;
                successes = 0;
                attempts = 0;
                ewmaRtt = -1;
                lastRtts.clear();
            }
            return tripped;
        }
    }

    private static final double SCORE_OFFSET = 1_000_000.0;

    private final List<String> endpoints;
    private final String uri;
    private final WeightedEndpointSelection tool;
    /**
     * Holds one entry per distinct endpoint, created in the constructor.
     */
    private final Map<String, EndpointStats> statsMap = new ConcurrentHashMap<>();
    /**
     * For each challenger, counts its wins since the current endpoint last won or the last switch.
     */
    private final Map<String, AtomicInteger> winCounters = new ConcurrentHashMap<>();
    private final SmartEndpointSelectorConfig config;
    private volatile String current;
    private final ScheduledExecutorService scheduler;
    /**
     * Initialised at construction, so the first switch waits at least minUptimeMs.
     */
    private volatile long lastSwitchTime;
    private final Map<String, Integer> weightMap;
    private final List<Observer> metricObservers = new CopyOnWriteArrayList<>();
    private final List<Observer> switchObservers = new CopyOnWriteArrayList<>();

    /**
     * A non-null initialEndpoint must be among the endpoints, because selectBest reads its stats.
     * Each endpoint gets a history of 5 samples.
     */
    public SmartWeightedEndpointSelector(final List<String> endpoints, final String initialEndpoint,
                                         final String uri,
                                         final WeightedEndpointSelection tool, final SmartEndpointSelectorConfig config) {
        if (endpoints == null || endpoints.isEmpty() || tool == null || config == null) {
            throw new IllegalArgumentException("Endpoints, tool and config must be non-null");
        }
        this.endpoints = Collections.unmodifiableList(new ArrayList<>(endpoints));
        this.current = initialEndpoint == null ? this.endpoints.get(0) : initialEndpoint;
        this.uri = uri;
        this.tool = tool;
        this.config = config;
        this.weightMap = new HashMap<>();
        // getOrDefault keeps an existing entry, so a repeated endpoint gets only one weight.
        endpoints.forEach(endpoint -> {
            weightMap.put(endpoint, weightMap.getOrDefault(endpoint, WeightedUtils.isIpAddress(endpoint) ? 0 : 10));
        });
        this.scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "SmartWeightedScheduler");
            t.setDaemon(true);
            return t;
        });
        for (String endpoint : endpoints) {
            statsMap.put(endpoint, new EndpointStats(endpoint, weightMap.getOrDefault(endpoint, 0), 5));
            winCounters.put(endpoint, new AtomicInteger(0));
        }
        this.lastSwitchTime = System.currentTimeMillis();
    }

    public void start() {
        // The first run starts at once, and RuntimeException is caught because the executor would
        // not run a throwing task again.
        scheduler.scheduleWithFixedDelay(() -> {
            try {
                probeAndSwitch();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 0, config.getProbeIntervalMs(), config.getTimeUnit());
    }

    public void shutdown() {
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
     * old is taken before any switch so observers can compare it with the winner. Every metric
     * must name a key of statsMap.
     */
    private void probeAndSwitch() {
        long now = System.currentTimeMillis();
        String old = current;
        for (final EndpointMetric metric : tool.select(weightMap, current, uri).getMetrics()) {
            EndpointStats stat = statsMap.get(metric.getEndpoint());
            final long totalTimeNano = (long) metric.getSegments().getOrDefault("total", -1L);
            stat.record(metric.getScore(), totalTimeNano, metric.getStatusCode(), config.getEwmaAlpha());
            stat.checkCircuit(now, config);
        }
        String best = selectBest(now);
        // Ordered once per evaluation, after the breakers are updated, so both observer lists see
        // the same order. Its values are the same EndpointStats objects held in statsMap.
        final LinkedHashMap<String, EndpointStats> sorted = sort(statsMap);
        if (!best.equals(current)) {
            int consec = winCounters.get(best).incrementAndGet();
            // Switching needs both switchConsecutive counted wins and minUptimeMs since
            // lastSwitchTime; a challenger that meets only one of these keeps its count.
            if (consec >= config.getSwitchConsecutive() && now - lastSwitchTime >= config.getMinUptimeMs()) {
                current = best;
                lastSwitchTime = now;
                winCounters.values().forEach(c -> c.set(0));
                for (final SmartWeightedEndpointSelector.Observer observer : switchObservers)
                    observer.onEvaluation(old, best, sorted);
            }
        } else {
            winCounters.values().forEach(c -> c.set(0));
        }
        /* Call metric observers after all evaluations */
        for (final SmartWeightedEndpointSelector.Observer observer : metricObservers)
            observer.onEvaluation(old, best, sorted);
    }

    /**
     * The current endpoint's score is the baseline, and unscored or tripped endpoints are skipped.
     * Another endpoint wins only if its score plus switchThresholdMs is below the baseline.
     * Because of the weight term, a weight difference of 10 shifts scores by 1000, a hundred times
     * the default threshold of 10. The || short-circuits, so isTripped, which can reset stats, is
     * called only for scored endpoints.
     */
    private String selectBest(long now) {
        String bestEndpoint = current;
        double bestScore = statsMap.get(current).getScore();
        // An unscored current endpoint must not block switching
        if (bestScore == -1) bestScore = Double.POSITIVE_INFINITY;
        for (String ep : endpoints) {
            EndpointStats stats = statsMap.get(ep);
            int score = stats.getScore();
            if (score == -1 || (stats.isTripped(now, config))) continue;
            if (score + config.getSwitchThresholdMs() < bestScore) {
                bestEndpoint = ep;
                bestScore = score;
            }
        }
        return bestEndpoint;
    }

    /**
     * Builds a new insertion-ordered map, with scored endpoints in ascending score followed by
     * unscored ones in statsMap's iteration order. The merge function (o1, o2) -> o1 is required
     * by the toMap overload that takes a map supplier; entry keys are unique, so it is never
     * applied.
     */
    private LinkedHashMap<String, EndpointStats> sort(final Map<String, EndpointStats> statsMap) {
        final Map<String, EndpointStats> positive = statsMap.entrySet()
                .stream()
                .filter(entry -> entry.getValue().getScore() != -1)
                .sorted(Comparator.comparingInt(entry -> entry.getValue().getScore()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (o1, o2) -> o1, LinkedHashMap::new));
        final Map<String, EndpointStats> negative = statsMap.entrySet()
                .stream()
                .filter(entry -> entry.getValue().getScore() == -1)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (o1, o2) -> o1, LinkedHashMap::new));
        final LinkedHashMap<String, EndpointStats> mergedStatsMap = new LinkedHashMap<>();
        mergedStatsMap.putAll(positive);
        mergedStatsMap.putAll(negative);
        return mergedStatsMap;
    }

    public String getCurrent() {
        return current;
    }
}
