/*
 * A plain mutable holder: the fields are public as well as settable, with no locking. Each stays 0
 * until its setter or a direct write changes it.
 */
package app.state;

/**
 * Session figures of the attribution SDK: the first-day window (start and end, epoch ms) and the
 * latency of the last deferred-deeplink request (ms; -1 and -2 mark failures).
 */
public final class SessionState {
    public long firstDayStartInterval;
    public long firstDayEndInterval;
    public long latency;

    public void setFirstDayStartInterval(long firstDayStartInterval) {
        this.firstDayStartInterval = firstDayStartInterval;
    }

    public void setFirstDayEndInterval(long firstDayEndInterval) {
        this.firstDayEndInterval = firstDayEndInterval;
    }

    public void recordLatency(long latency) {
        this.latency = latency;
    }
}
