package app.report;

import app.util2.DeviceInfo;

/**
 * Addresses of the rule configuration service.
 */
public class RuleServerUrls {

    /**
     * Returns the URL of the global rule configuration.
     */
    public static String getRuleConfigUrl() {
        // The setting backend.url replaces the fixed host; no configuration value overrides it.
        String base = DeviceInfo.backendUrl();
        return (base != null ? base : "https://vg-rule.example/") + "rule/config/global/info";
    }

    /**
     * Returns the host of the TCP rule channel.
     */
    public static String getTcpRuleHost() {
        // A bare host name with no scheme or port.
        String host = DeviceInfo.backendHost();
        return host != null ? host : "vg-tcp-rule.example";
    }

    /**
     * Returns the host of the TCP settings channel.
     */
    public static String getSettingHost() {
        // A bare host name with no scheme or port, like the rule host.
        String host = DeviceInfo.backendHost();
        return host != null ? host : "vg-tcp-setting.example";
    }
}
