/*
 * Combines the identity and session state inherited from DistinctIdStore with fields for one
 * tracking event (JSON payload, priority, count, network type, timestamp, key, name, device name).
 * It also holds a set of volatile device and advertising identifier fields. Its overrides of
 * DistinctIdStore methods only call super, so fallback rules such as getUuid reading SettingsStore
 * come from the base class. Several fields have setters but no getters and are read through their
 * public fields.
 */
package app.tracking2;

import org.json.JSONObject;

public class AdIdState extends DistinctIdStore {

    /**
     * The event fields from here to deviceName are not volatile, unlike the identifier fields
     * further down, so they carry no cross-thread visibility guarantee.
     */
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
     * This override and the others like it only delegate to DistinctIdStore and change no
     * behavior.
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
     * Reads and writes priorityLevel; the accessor names do not match the field name.
     */
    public int getPriority() {
        return this.priorityLevel;
    }

    /**
     * Returns the base class's stored UUID setting, not the uuid field that setUuid assigns.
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

    /**
     * volatile makes each single read or write of these references visible across threads, but a
     * series of setter calls is not atomic as a group.
     */
    public volatile String amazonId;
    public volatile String androidId;
    public volatile String oaid;
    public volatile String userAgent;
    public volatile String adid;
    public volatile String uuid;
    public volatile String deviceModel;
    public volatile String manufacturer;
    public volatile String osVersion;
    public volatile String gaidLimitState;
    public volatile String oaidLimitState;
    /**
     * Only the reference is volatile; changes made inside the JSONObject after it is set get no
     * such guarantee.
     */
    public volatile JSONObject properties;
    public volatile int costMs;
    public volatile int retryIndex;
    public volatile boolean succeeded;
    public volatile boolean installReferrerSaved;
    public volatile boolean amazonRefresh;
    public volatile boolean uuidRefresh;

    public void setAmazonId(String amazonId) {
        this.amazonId = amazonId;
    }

    public String getAmazonId() {
        return this.amazonId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return this.androidId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return this.oaid;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * The value set here is not what getUuid returns; read it through the public uuid field.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The fields from deviceModel through installReferrerSaved have setters only; code reads them
     * through the public fields.
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setGaidLimitState(String gaidLimitState) {
        this.gaidLimitState = gaidLimitState;
    }

    public void setOaidLimitState(String oaidLimitState) {
        this.oaidLimitState = oaidLimitState;
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    public void setCostMs(int costMs) {
        this.costMs = costMs;
    }

    public void setRetryIndex(int retryIndex) {
        this.retryIndex = retryIndex;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public void setInstallReferrerSaved(boolean installReferrerSaved) {
        this.installReferrerSaved = installReferrerSaved;
    }

    public void setAmazonRefresh(boolean amazonRefresh) {
        this.amazonRefresh = amazonRefresh;
    }

    public boolean isAmazonRefresh() {
        return this.amazonRefresh;
    }

    public void setUuidRefresh(boolean uuidRefresh) {
        this.uuidRefresh = uuidRefresh;
    }

    public boolean isUuidRefresh() {
        return this.uuidRefresh;
    }

    /**
     * The Google advertising id, as set by setAdid.
     */
    public String getGaid() {
        // Apart from the public adid field, this is the only accessor for that value; there is no
        // getAdid.
        return this.adid;
    }
}
