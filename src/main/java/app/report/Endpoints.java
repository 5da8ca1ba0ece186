package app.report;

import app.sdk.SdkGlobal;

import app.build.BuildFlavor;
import app.util2.DeviceInfo;

/**
 * Utility class for managing API endpoints
 * Provides methods to retrieve different server URLs based on environment
 */
public final class Endpoints {

    /**
     * Get TCP receiver host based on environment and flavor
     *
     * @return The TCP receiver host
     */
    public static String getTcpReceiverHost() {
        boolean isDebug = SdkGlobal.getInstance().checkDebug();
        if (isDebug) {
            // The debug branch always ends in a NullPointerException
            SdkGlobal.getInstance().getRequestStub();
            throw null;
        }
        if (DeviceInfo.backendHost() != null) {
            return DeviceInfo.backendHost();
        }
        // Flavor 1 selects the plain host name; any other flavor value selects the vg- prefixed
        // host.
        int flavor = BuildFlavor.getFlavor();
        if (flavor == 1) {
            return "tcp-receiver.reporting.example";
        } else {
            return "vg-tcp-receiver.reporting.example";
        }
    }

    /**
     * Get TCP receiver address based on environment and flavor
     *
     * @return The TCP receiver address
     */
    public static String getTcpReceiverAddress() {
        // Same host selection as getTcpReceiverHost.
        boolean isDebug = SdkGlobal.getInstance().checkDebug();
        if (isDebug) {
            // The debug branch always ends in a NullPointerException
            SdkGlobal.getInstance().getRequestStub();
            throw null;
        }
        if (DeviceInfo.backendHost() != null) {
            return DeviceInfo.backendHost();
        }
        int flavor = BuildFlavor.getFlavor();
        if (flavor == 1) {
            return "tcp-receiver.reporting.example";
        } else {
            return "vg-tcp-receiver.reporting.example";
        }
    }

    /**
     * Get TCP gateway host based on environment and flavor
     *
     * @return The TCP gateway host
     */
    public static String getTcpGatewayHost() {
        // The gateway follows the same debug and flavor rules as the receiver hosts.
        boolean isDebug = SdkGlobal.getInstance().checkDebug();
        if (isDebug) {
            // The debug branch always ends in a NullPointerException
            SdkGlobal.getInstance().getRequestStub();
            throw null;
        }
        if (DeviceInfo.backendHost() != null) {
            return DeviceInfo.backendHost();
        }
        int flavor = BuildFlavor.getFlavor();
        if (flavor == 1) {
            return "tcp-gateway.reporting.example";
        } else {
            return "vg-tcp-gateway.reporting.example";
        }
    }

    /**
     * Get standard data receiver URL
     *
     * @return The data receiver URL
     */
    public static String getDataReceiverUrl() {
        String baseUrl = SdkGlobal.getInstance().getDeviceInfo().getDataBaseUrl();
        // The data base URL must end with a slash, since the path is appended with none.
        return baseUrl + "datareceiver/receive/v1/api";
    }

    /**
     * Get debug-aware receive URL based on debug mode
     *
     * @return The debug or production receive URL
     */
    public static String getDebugAwareReceiveUrl() {
        // Debug mode only changes the final path segment; the host stays the same.
        String baseUrl = SdkGlobal.getInstance().getDeviceInfo().getBaseUrl();
        boolean isDebugEnabled = SdkGlobal.getInstance().getConfig().isDebugEnabled();
        if (isDebugEnabled) {
            // The base URL must end with a slash, since these paths are appended with none.
            return baseUrl + "datareceiver/receive/v1/debugApi";
        } else {
            return baseUrl + "datareceiver/receive/v1/api";
        }
    }

    /**
     * Get host configuration URL
     *
     * @return The rule configuration URL
     */
    public static String getHostConfigUrl() {
        // The value comes from RuleServerUrls rather than a device base URL.
        return RuleServerUrls.getRuleConfigUrl();
    }

    /**
     * Get deeplink URL for SDK deeplink resolution
     *
     * @return The deeplink resolution URL
     */
    public static String getDeeplinkUrl() {
        String baseUrl = SdkGlobal.getInstance().getDeviceInfo().getBaseUrl();
        return baseUrl + "receiver/api/sdk/deeplink";
    }

    /**
     * Get attribution URL for SDK attribution requests
     *
     * @return The attribution API URL
     */
    public static String getAttributionUrl() {
        String baseUrl = SdkGlobal.getInstance().getDeviceInfo().getBaseUrl();
        // Matches the path AttributionService appends to a configured receiver host, so both
        // routes reach the same endpoint.
        return baseUrl + "receiver/api/sdk/attr/v3";
    }
}
