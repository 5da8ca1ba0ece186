package app.util2;

import app.build.BuildFlavor;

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

    public String getBaseUrl() {
        return BuildFlavor.getFlavor() == 1 ? "https://receiver.reporting.example/" : "https://vg-receiver.reporting.example/";
    }

    public String getDataBaseUrl() {
        return getBaseUrl();
    }

    public String getReceiverHost() {
        return getBaseUrl();
    }
}
