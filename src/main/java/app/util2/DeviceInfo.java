/*
 * Holds one typed field record (kind, field type, value, change id, all-fields flag) and static
 * helpers that pick the reporting server. getBaseUrl uses the backend.url override when it yields
 * a URL, and otherwise one of two fixed addresses chosen by build flavor. The data and receiver
 * getters return that same string.
 */
package app.util2;

import app.build.BuildFlavor;
import app.config.ApiConfig;

/**
 * Server addresses of the attribution SDK (each ends with a slash, paths are appended to it), and
 * the base of the typed field values (GenericValue): kind, field type, value, change id.
 */
public class DeviceInfo {
    public int kind;
    public int fieldType;
    public Object value;
    public int changeId;
    public boolean allFields;

    public DeviceInfo() {
    }

    public DeviceInfo(int kind, int fieldType, Object value, int changeId, boolean allFields) {
        this.kind = kind;
        this.fieldType = fieldType;
        this.value = value;
        this.changeId = changeId;
        this.allFields = allFields;
    }

    public byte getType() {
        return 0;
    }

    /**
     * The setting backend.url (a system property), when set, names the one server of every SDK
     * address (its first server, as the app's own host): its URL (ending with a slash) and its host
     * for the TCP channels; else null.
     */
    public static String backendUrl() {
        String url = System.getProperty("backend.url");
        // The property text only switches the override on: the URL returned is ApiConfig's default
        // endpoint, and null or empty text gives null.
        return url == null || url.isEmpty() ? null : ApiConfig.INSTANCE.getDefaultEndpoint();
    }

    public static String backendHost() {
        // URI.create throws IllegalArgumentException on a malformed endpoint.
        return backendUrl() == null ? null : java.net.URI.create(backendUrl()).getHost();
    }

    public String getBaseUrl() {
        if (backendUrl() != null) return backendUrl();
        return BuildFlavor.getFlavor() == 1 ? "https://receiver.reporting.example/" : "https://vg-receiver.reporting.example/";
    }

    public String getDataBaseUrl() {
        return getBaseUrl();
    }

    public String getReceiverHost() {
        return getBaseUrl();
    }
}
