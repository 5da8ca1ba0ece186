/*
 * SDK configuration built from SdkConfigBuilder. The builder collects values starting from its
 * defaults, and build() hands itself to the SdkConfig constructor, which copies them through the
 * builder's static accessors. Transport settings, the reporter type, extras and the auto-track
 * list end up in final fields. The id switches, GDPR flag, reporting switch, listener,
 * page-tracking and send-remote flags stay writable through setters or public fields after
 * construction. The extras map and the auto-track list are the builder's own objects rather than
 * copies, so a later change to the builder's map also shows through the config.
 */
package app.sdk;

import com.reyun.solar.engine.autotrack.AutoTrackEventType;
import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.reporter.ReporterType;

import app.legacy.RequestInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

@SuppressWarnings("unused")
public final class SdkConfig {
    public final boolean secure;
    public final X509TrustManager trustManager;
    public final HostnameVerifier hostnameVerifier;
    public final ReporterType reporterType;
    /**
     * Same map object as the builder's extras; SdkGlobal.init passes it to the HTTP client.
     */
    public final Map<String, Object> extras;
    public boolean sendRemote = false;
    public boolean pageTracking = false;
    public boolean trustAll = false;
    public boolean sandbox = false;
    public boolean traceEnabled = false;
    /**
     * Tri-state: null means unset, which is distinct from false.
     */
    public Boolean autoTrackFlag = null;
    public Boolean customFlag = null;
    public boolean autoTrackOn = true;
    public boolean dataCollection = true;
    public boolean autoTrackEnabled = true;
    /**
     * Read inversely by isDisabled and written by setReportEnabled; starts from the builder's
     * sdkEnabled, which defaults to true.
     */
    public boolean remoteEnabled = true;
    public String appId;
    public ResultCallback listener;
    public boolean debugLog = false;
    public final List<AutoTrackEventType> autoTrackEvents;

    /**
     * The builder must be non-null. Each primitive value is read once here, so later edits to the
     * builder's boolean or string fields do not reach this config.
     */
    public SdkConfig(SdkConfigBuilder builder) {
        this.extras = SdkConfigBuilder.getExtras(builder);
        this.secure = SdkConfigBuilder.isSecure(builder);
        this.trustManager = SdkConfigBuilder.getTrustManager(builder);
        this.hostnameVerifier = SdkConfigBuilder.getHostnameVerifier(builder);
        this.reporterType = SdkConfigBuilder.getReporterType(builder);
        this.pageTracking = SdkConfigBuilder.isSendRemote(builder);
        this.debugLog = SdkConfigBuilder.isPageTracking(builder);
        // Stays null unless the builder's list was assigned, because the builder constructor never
        // sets it.
        this.autoTrackEvents = SdkConfigBuilder.getAutoTrackEvents(builder);
        this.sendRemote = SdkConfigBuilder.isSandbox(builder);
        this.traceEnabled = builder.traceFlag;
        this.sandbox = builder.traceEnabled;
        this.autoTrackFlag = SdkConfigBuilder.getAutoTrackFlag(builder);
        this.customFlag = SdkConfigBuilder.getCustomFlag(builder);
        this.appId = builder.appId;
        this.trustAll = builder.trustAll;
        this.dataCollection = SdkConfigBuilder.isCrashReporting(builder);
        this.autoTrackOn = SdkConfigBuilder.isDataCollection(builder);
        this.autoTrackEnabled = SdkConfigBuilder.isAutoTrackOn(builder);
        this.remoteEnabled = SdkConfigBuilder.isSdkEnabled(builder);
    }

    /**
     * Id switches (all off unless a remote setting turns them on): advertising id, GAID, OAID,
     * Android id, all id collection, device ids; GDPR consent turns privacy mode on.
     */
    public boolean adIdDisabled = false;
    public boolean adIdLimited = false;
    public boolean gaidDisabled = false;
    public boolean oaidDisabled = false;
    public boolean androidIdDisabled = false;
    public boolean idCollectionDisabled = false;
    public boolean deviceIdRestricted = false;
    public boolean gdprConsent = false;
    /**
     * No setter here, so it stays false unless a caller writes the public field.
     */
    public boolean delayDeeplinkEnabled = false;

    public boolean isAdIdDisabled() {
        return adIdDisabled;
    }

    public boolean isAdIdLimited() {
        return adIdLimited;
    }

    public boolean isGaidDisabled() {
        return gaidDisabled;
    }

    public boolean isOaidDisabled() {
        return oaidDisabled;
    }

    public boolean isAndroidIdDisabled() {
        return androidIdDisabled;
    }

    public boolean isIdCollectionDisabled() {
        return idCollectionDisabled;
    }

    public boolean isDeviceIdRestricted() {
        return deviceIdRestricted;
    }

    public void setGdprConsent(boolean gdprConsent) {
        this.gdprConsent = gdprConsent;
    }

    public boolean isPrivacyModeOn() {
        return gdprConsent;
    }

    public boolean isDelayDeeplinkEnabled() {
        return delayDeeplinkEnabled;
    }

    /**
     * Both debug getters read the same field.
     */
    public boolean isDebugModel() {
        return debugLog;
    }

    public boolean isDebugEnabled() {
        return debugLog;
    }

    /**
     * The SDK stops reporting when the config or a remote setting switches it off.
     */
    public boolean isDisabled() {
        return !remoteEnabled;
    }

    public void setReportEnabled(boolean enabled) {
        this.remoteEnabled = enabled;
    }

    /**
     * The listener hears the attribution result.
     */
    public ResultCallback getAttributionCallback() {
        // Same object as getListener. It is null until setListener is called, because the
        // constructor does not set it.
        return listener;
    }

    public ResultCallback getListener() {
        return listener;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isTrustAll() {
        return this.trustAll;
    }

    public Boolean getAutoTrackFlag() {
        return this.autoTrackFlag;
    }

    /**
     * Always null here, so the request check in SdkGlobal.init passes.
     */
    public RequestInfo getLegacyOptions() {
        return null;
    }

    public RemoteConfig getRemoteConfigStub() {
        return null;
    }

    public boolean isPageTracking() {
        return this.pageTracking;
    }

    /**
     * Writable after build; FlushTask.run returns early on every tick while this is true.
     */
    public void setPageTracking(boolean sync) {
        this.pageTracking = sync;
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public ReporterType getReporterType() {
        return this.reporterType;
    }

    public boolean isSandbox() {
        return this.sandbox;
    }

    public boolean isSendRemote() {
        return this.sendRemote;
    }

    public void setSendRemote(boolean isSendRemote) {
        this.sendRemote = isSendRemote;
    }

    public Boolean getCustomFlag() {
        return this.customFlag;
    }

    public boolean isTraceEnabled() {
        return this.traceEnabled;
    }

    public List<AutoTrackEventType> getAutoTrackEvents() {
        return autoTrackEvents;
    }

    public boolean isDataCollection() {
        return dataCollection;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Mutable holder with public fields. Defaults: reporting, data collection and auto-track on;
     * crash reporting, secure, sandbox and both trace flags off; reporter type default. The trust
     * manager, hostname verifier, app id and auto-track list start null.
     */
    public static final class SdkConfigBuilder {
        public final Map<String, Object> extras;
        public boolean sendRemote;
        public boolean pageTracking;
        public boolean sandbox;
        public boolean traceEnabled;
        public boolean traceFlag;
        public Boolean autoTrackFlag;
        public Boolean customFlag;
        public boolean crashReporting;
        public boolean dataCollection;
        public boolean autoTrackOn;
        public boolean sdkEnabled;
        public boolean secure;
        public X509TrustManager trustManager;
        public boolean trustAll;
        public HostnameVerifier hostnameVerifier;
        /**
         * Not assigned by the constructor, so it is null unless set directly.
         */
        public List<AutoTrackEventType> autoTrackEvents;
        public ReporterType reporterType;
        public String appId;

        public SdkConfigBuilder() {
            this.secure = false;
            this.extras = new HashMap<>();
            this.reporterType = ReporterType.REPORTER_TYPE_DEFAULT;
            this.sendRemote = false;
            this.pageTracking = false;
            this.sandbox = false;
            this.traceEnabled = false;
            this.traceFlag = false;
            this.autoTrackFlag = null;
            this.customFlag = null;
            this.crashReporting = false;
            this.dataCollection = true;
            this.autoTrackOn = true;
            this.sdkEnabled = true;
        }

        /**
         * Returns this so calls can chain before build().
         */
        public SdkConfig.SdkConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values. Configs built from the
         * same builder share one extras map.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }

        /**
         * Static accessors the SdkConfig constructor uses to read builder state.
         */
        public static Map getExtras(SdkConfig.SdkConfigBuilder builder) {
            return builder.extras;
        }

        public static boolean isSecure(SdkConfig.SdkConfigBuilder builder) {
            return builder.secure;
        }

        public static boolean isSandbox(SdkConfig.SdkConfigBuilder builder) {
            return builder.sandbox;
        }

        public static boolean isPageTracking(SdkConfig.SdkConfigBuilder builder) {
            return builder.pageTracking;
        }

        public static boolean isSendRemote(SdkConfig.SdkConfigBuilder builder) {
            return builder.sendRemote;
        }

        public static boolean isCrashReporting(SdkConfig.SdkConfigBuilder builder) {
            return builder.crashReporting;
        }

        public static Boolean getAutoTrackFlag(SdkConfig.SdkConfigBuilder builder) {
            return builder.autoTrackFlag;
        }

        public static ReporterType getReporterType(SdkConfig.SdkConfigBuilder builder) {
            return builder.reporterType;
        }

        public static X509TrustManager getTrustManager(SdkConfig.SdkConfigBuilder builder) {
            return builder.trustManager;
        }

        public static HostnameVerifier getHostnameVerifier(SdkConfig.SdkConfigBuilder builder) {
            return builder.hostnameVerifier;
        }

        public static List getAutoTrackEvents(SdkConfig.SdkConfigBuilder builder) {
            return builder.autoTrackEvents;
        }

        public static Boolean getCustomFlag(SdkConfig.SdkConfigBuilder builder) {
            return builder.customFlag;
        }

        public static boolean isDataCollection(SdkConfig.SdkConfigBuilder builder) {
            return builder.dataCollection;
        }

        public static boolean isAutoTrackOn(SdkConfig.SdkConfigBuilder builder) {
            return builder.autoTrackOn;
        }

        public static boolean isSdkEnabled(SdkConfig.SdkConfigBuilder builder) {
            return builder.sdkEnabled;
        }

    }
}
