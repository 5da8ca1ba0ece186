/*
 * Abstract base that keeps user, account, session and device identity values in volatile fields
 * behind plain accessors. Three getters consult persistent storage. getTurlId and getDistinctId
 * fall back to DataStore and SettingsStore when their field is null or empty. getUuid always reads
 * SettingsStore and ignores every field, including cachedUuid.
 */
package app.tracking2;

import android.text.TextUtils;

import app.core.SettingsStore;

import app.util2.DataStore;

/**
 * Declares no abstract methods, yet cannot be instantiated directly; AdIdState is a concrete
 * subclass.
 */
public abstract class DistinctIdStore {

    public volatile String userId;

    public volatile String distinctId;

    public volatile String turlId;

    public volatile String extraInfo;

    public volatile String accountId;

    public volatile String appId;

    public volatile String visitorId;

    public volatile int sessionIndex;

    public volatile String channel;

    public volatile String cachedUuid;

    public volatile String sessionToken;

    public volatile boolean loggedIn = false;

    public volatile boolean debugMode = false;

    public String getUserId() {
        return this.userId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCachedUuid() {
        return this.cachedUuid;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * extraInfo has a setter but no getter here; it is read through the public field.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getTurlId() {
        // TextUtils.isEmpty is true for both null and "", so either one triggers the stored
        // turl_id lookup. The result is not written back, so every call repeats the read.
        return TextUtils.isEmpty(this.turlId) ? DataStore.getInstance().getString("turl_id", "") : this.turlId;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public void setTurlId(String turlId) {
        this.turlId = turlId;
    }

    public String getDistinctId() {
        // Same fallback pattern as getTurlId, but against SettingsStore and the distinct_id key.
        return TextUtils.isEmpty(this.distinctId) ? SettingsStore.getString("distinct_id", "") : this.distinctId;
    }

    public int getSessionIndex() {
        return this.sessionIndex;
    }

    public String getUuid() {
        // Never returns the cachedUuid field, so setCachedUuid has no effect on this result.
        return SettingsStore.getString("UUID", "");
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getVisitorId() {
        return this.visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSessionIndex(int sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    public void setCachedUuid(String cachedUuid) {
        this.cachedUuid = cachedUuid;
    }

    public volatile int type;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
