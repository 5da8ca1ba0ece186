package app.cylatix.syveza.endpoint.selector;

import java.util.concurrent.TimeUnit;

/**
 * Immutable tuning values shared by both selectors. Values are not validated.
 */
public class SmartEndpointSelectorConfig {

    /** 1. EWMA Smoothing factor */
    private final double ewmaAlpha;

    /** 2. Minimum probes required before tripping circuit breaker */
    private final int minProbesForStats;

    /** 3. Failure rate limit */
    private final double failureRateLimit;

    /** 4. Circuit breaker cooldown in ms */
    private final long circuitCooldownMs;

    /** 5. Switch threshold in ms */
    private final double switchThresholdMs;

    /** 6. Consecutive wins required for switching */
    private final int switchConsecutive;

    /** 7. Minimum uptime before switch */
    private final long minUptimeMs;

    /** 8. Interval for probing endpoints */
    private final long probeIntervalMs;

    /** 9. TimeUnit for probeIntervalMs */
    private final TimeUnit timeUnit;

    /**
     * Arguments are in the same order as the numbered fields. Only probeIntervalMs is read with
     * timeUnit; the cooldown and uptime values are always compared against wall-clock
     * milliseconds.
     */
    public SmartEndpointSelectorConfig(
            final double ewmaAlpha, final int minProbesForStats,
            final double failureRateLimit, final long circuitCooldownMs,
            final double switchThresholdMs, final int switchConsecutive,
            final long minUptimeMs, final long probeIntervalMs, final TimeUnit timeUnit) {
        this.ewmaAlpha = ewmaAlpha;
        this.minProbesForStats = minProbesForStats;
        this.failureRateLimit = failureRateLimit;
        this.circuitCooldownMs = circuitCooldownMs;
        this.switchThresholdMs = switchThresholdMs;
        this.switchConsecutive = switchConsecutive;
        this.minUptimeMs = minUptimeMs;
        this.probeIntervalMs = probeIntervalMs;
        this.timeUnit = timeUnit;
    }

    /** Default config: 0.3 EWMA, 3 probes, 50% fail, 30s breaker, 10ms switch, 2 consecutive, 60s uptime, 10s interval */
    public static final SmartEndpointSelectorConfig DEFAULT = new SmartEndpointSelectorConfig(
            0.3, 3, 0.5, 30_000, 10.0, 2, 60_000, 10_000, TimeUnit.MILLISECONDS);

    public long getCircuitCooldownMs() {
        return circuitCooldownMs;
    }

    public double getEwmaAlpha() {
        return ewmaAlpha;
    }

    public double getFailureRateLimit() {
        return failureRateLimit;
    }

    public int getMinProbesForStats() {
        return minProbesForStats;
    }

    public long getMinUptimeMs() {
        return minUptimeMs;
    }

    public long getProbeIntervalMs() {
        return probeIntervalMs;
    }

    public int getSwitchConsecutive() {
        return switchConsecutive;
    }

    public double getSwitchThresholdMs() {
        return switchThresholdMs;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }
}
