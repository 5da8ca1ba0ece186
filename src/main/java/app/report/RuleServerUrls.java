package app.report;

/**
 * Addresses of the rule configuration service.
 */
public class RuleServerUrls {

    /**
     * Returns the URL of the global rule configuration.
     */
    public static String getRuleConfigUrl() {
        // This URL is fixed, and no configuration value overrides it.
        return "https://vg-rule.example/rule/config/global/info";
    }

    /**
     * Returns the host of the TCP rule channel.
     */
    public static String getTcpRuleHost() {
        // A bare host name with no scheme or port.
        return "vg-tcp-rule.example";
    }

    /**
     * Returns the host of the TCP settings channel.
     */
    public static String getSettingHost() {
        // A bare host name with no scheme or port, like the rule host.
        return "vg-tcp-setting.example";
    }
}
