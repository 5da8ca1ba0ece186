package app.tracking2;

import org.json.JSONObject;

/**
 * The fields added here are not volatile, unlike the inherited ones. Cross-thread visibility of
 * the event data depends on how the caller publishes the instance.
 */
public class AdIdState extends DistinctIdStore {

    public JSONObject jsonData;

    public int priorityLevel;

    public int eventCount;

    public int networkType;

    public long timestamp;

    public String eventKey;

    public String eventName;

    public String deviceName;

    public int getEventCount() {
        return this.eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    public JSONObject getJsonData() {
        return this.jsonData;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * This and the other overrides only delegate to DistinctIdStore, so the inherited fallback
     * rules for ids still apply.
     */
    @Override
    public void setLoggedIn(boolean z) {
        super.setLoggedIn(z);
    }

    @Override
    public void setDebugMode(boolean z) {
        super.setDebugMode(z);
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    @Override
    public String getUserId() {
        return super.getUserId();
    }

    @Override
    public void setSessionToken(String str) {
        super.setSessionToken(str);
    }

    @Override
    public void setUserId(String str) {
        super.setUserId(str);
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getSessionToken() {
        return super.getSessionToken();
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getEventKey() {
        return this.eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public boolean isLoggedIn() {
        return super.isLoggedIn();
    }

    @Override
    public boolean isDebugMode() {
        return super.isDebugMode();
    }

    /**
     * Reads priorityLevel. The accessor name and the field name differ.
     */
    public int getPriority() {
        return this.priorityLevel;
    }

    /**
     * Still reads the stored "UUID", not cachedUuid.
     */
    @Override
    public String getUuid() {
        return super.getUuid();
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setPriority(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }
}
