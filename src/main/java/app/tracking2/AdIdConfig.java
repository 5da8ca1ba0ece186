/*
 * Holds tracking configuration as public mutable fields with a few defaults and no logic, so
 * callers read and write the fields directly.
 */
package app.tracking2;

/**
 * Tracking configuration values.
 */
public final class AdIdConfig {

    public boolean encryptEnabled = false;

    public int sessionGapSeconds = 30;

    public int initialDelay = 0;

    public int sendStrategy = 1;

    /**
     * Fields declared without an initializer, like this one, start at 0 for ints, 0L for longs and
     * null for strings until a caller assigns them.
     */
    public int maxCacheSize;

    public int batchTimeoutSeconds;

    public int flushSeconds = 60;

    public String apiKey;

    public int samplingMode = 0;

    public int cacheMode = 1;

    public int priorityLevel = 0;

    public int maxRetries = 3;

    public int maxBatchSize;

    public int pingIntervalSeconds = 30;

    public String appKey;

    public String channelName;

    public String subChannel;

    public String versionName;

    public String sourceName;

    public int reportMode;

    public int logLevel;

    public int retryIntervalSeconds;

    public int cacheExpireDays;

    public int maxEventLength;

    public int maxPropertyCount;

    public int sessionTimeoutSeconds;

    public int networkPolicy;

    public int dataFormat;

    public int compressLevel;

    public int minBatchSize;

    public int reportIntervalSeconds;

    public int maxQueueSize;

    public int flushThreshold;

    public int collectFlags;

    /**
     * The six long fields below all start at 0L; nothing here fixes their unit, so keep it
     * consistent with the code that fills them.
     */
    public long installTime;

    public long firstLaunchTime;

    public long lastReportTime;

    public long lastFlushTime;

    public long sessionStartTime;

    public long configVersion;
}
