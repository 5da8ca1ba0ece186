/*
 * Plain holder with public mutable fields and no logic. Until a field is assigned, Java leaves
 * every int and long at 0, every boolean false and every String null, and that is the unset state
 * readers test for.
 */
package app.config;

/**
 * Report configuration of the attribution SDK: the remote "setting_data" values that
 * RemoteConfigLoader.applyRemoteSettings copies in, and the hosts, timeouts and modes the senders
 * read. A value left at 0 or null makes its reader fall back to its own default.
 */
public final class AdIdConfig {
    // remote settings
    public String receiverDomain;
    public String ruleDomain;
    public String receiverSdkLogDomain;
    public long settingInterval;
    public int receiverTimeout;
    public int ruleTimeout;
    public int settingTimeout;
    public long ruleInterval;
    public int receiverRetryTimes;
    public int ruleRetryTimes;
    public int settingRetryTimes;
    public int gaidTimeout;
    public int gaidRetryTimes;
    public int metaTimeout;
    public long settingPolingMinRange;
    public long settingPolingMaxRange;
    public long rulePolingMinRange;
    public long rulePolingMaxRange;
    public int attDataInterval;
    public int attRetryLimit;
    public int attTimeout;
    public int attValidity;
    public int attRequestInterval;
    public int eventPollingInterval;
    public int eventPollingMaxCount;
    /**
     * disableReportEvent is the one boolean among the remote values. Other on/off values such as
     * disableRecordLog and enableTcp are ints, so for them 0 also means unset.
     */
    public boolean disableReportEvent;
    public int allowLogEventStorage;
    public int flushBulkSize;
    public int oaidTimeout;
    public int oaidRetryTimes;
    public int sessionIntervalTime;
    public int disableRecordLog;
    public int isEnable2GReporting;
    public int enableTcp;
    public int enableLogWithNetwork;
    public String tcpReceiverDomain;
    public String tcpRuleDomain;
    public String tcpGatewayDomain;
    public int tcpMsgType;

    // state and sender settings
    public boolean disabled;
    public int reportLevel;
    public int reportMode;
    public int requestMode;
    public int transport;
    public int tcpEnabled;
    public int maxTrackEvents;
    public int intervalSeconds;
    public int cacheSeconds;
    public int settingIntervalSeconds;
    public int sampleRate;
    public long retryBackoff;
    public int retryCount;
    public int retryLimit;
    public int attributionExpireDays;
    public int attributionMaxPolls;
    public int attributionPollLimit;
    /**
     * The host fields are independent: filling host does not fill httpHost, receiverHost or the
     * others.
     */
    public String host;
    public String httpHost;
    public String receiverHost;
    public String attributionHost;
    public String settingHost;
    public String tcpHost;
    public String tcpDebugHost;
    /**
     * Some timeout fields name a unit (Sec, Seconds) and others do not. Each is a separate field,
     * so setting one leaves the rest at 0.
     */
    public int httpTimeout;
    public int httpTimeoutSec;
    public int tcpTimeout;
    public int tcpTimeoutSec;
    public int tcpTimeoutSeconds;
    public int settingTimeoutSeconds;
    public int timeoutSeconds;
    public int requestTimeoutSeconds;
}
