package app.tracking2;

import com.reyun.solar.engine.utils.store.AndroidIdUtil;

import app.core.SettingsStore;

import app.sdk.SdkGlobal;

import util.ValueUtils;

public final class IdentityInfo extends IdentityBase {

    public String storedId;

    public String accountId;

    public String cachedVisitorId;

    public String getAccountId() {
        // A null or empty field falls back to the stored "account_id", or "". The result is not
        // cached.
        return ValueUtils.isEmpty(this.accountId) ? SettingsStore.getString("account_id", "") : this.accountId;
    }

    // Falls back to the stored visitor id, the distinct id, the Android id and the UUID in turn.
    public String getVisitorId() {
        // Fallback results are not saved to cachedVisitorId, so the chain runs again on every
        // call.
        if (ValueUtils.isNotEmpty(this.cachedVisitorId)) {
            return this.cachedVisitorId;
        }
        String id = SettingsStore.getString("visitor_id", "");
        if (ValueUtils.isEmpty(id)) {
            id = SettingsStore.getValue("distinct_id");
            if (ValueUtils.isEmpty(id)) {
                id = AndroidIdUtil.aasdds(SdkGlobal.getInstance().getContext());
                if (ValueUtils.isEmpty(id)) {
                    // If the UUID lookup is also empty, that empty result is returned.
                    id = SettingsStore.getValue("UUID");
                }
            }
        }
        return id;
    }

    public String getStoredId() {
        return this.storedId;
    }
}
