/*
 * Identity holder whose getters prefer in-memory values and fall back to persisted settings when
 * those are empty.
 */
package app.tracking2;

import com.reyun.solar.engine.utils.store.AndroidIdUtil;

import app.core.SettingsStore;

import app.sdk.SdkGlobal;

import app.util2.CommonUtils;

public final class IdentityInfo extends IdentityBase {

    public String storedId;

    public String accountId;

    public String cachedVisitorId;

    public String getAccountId() {
        // While the field is empty, the stored account_id is read on every call; it is not cached
        // back.
        return CommonUtils.isEmpty(this.accountId) ? SettingsStore.getString("account_id", "") : this.accountId;
    }

    // Falls back to the stored visitor id, the distinct id, the Android id and the UUID in turn.
    public String getVisitorId() {
        if (CommonUtils.isNotEmpty(this.cachedVisitorId)) {
            return this.cachedVisitorId;
        }
        String id = SettingsStore.getString("visitor_id", "");
        if (CommonUtils.isEmpty(id)) {
            // Each fallback runs only when the previous source is empty. If all are empty, the
            // UUID lookup's result is returned unchanged, and no result is ever stored in
            // cachedVisitorId.
            id = SettingsStore.getStringOrEmpty("distinct_id");
            if (CommonUtils.isEmpty(id)) {
                id = AndroidIdUtil.aasdds(SdkGlobal.getInstance().getContext());
                if (CommonUtils.isEmpty(id)) {
                    id = SettingsStore.getStringOrEmpty("UUID");
                }
            }
        }
        return id;
    }

    public String getStoredId() {
        return this.storedId;
    }

    public String channel;

    public String getChannel() {
        return this.channel;
    }
}
