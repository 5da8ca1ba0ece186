/*
 * Decides whether the current run is a refresh install: it needs network access, the persisted
 * "is_refresh_install" flag and both sender refresh flags, all set by
 * DeviceIdCollector.markRefreshInstall.
 */
package app.core;

import android.content.Context;

import app.util2.DataStore;
import app.util2.CommonUtils;
import app.sdk.SdkGlobal;
import app.tracking2.AdIdState;

public class RefreshInstallChecker {
    public static boolean isRefreshInstall() {
        Context context = SdkGlobal.getInstance().getAppContext();
        // When no usable context exists, the network check is skipped rather than failing.
        if (CommonUtils.isContextAvailable(context) && !NetworkHelper.isNetworkAvailable(context)) {
            return false;
        }
        if (!DataStore.getInstance().getBoolean("is_refresh_install", false)) {
            return false;
        }
        AdIdState sender = SdkGlobal.getInstance().getSender();
        boolean isAmazonRefresh = sender.isAmazonRefresh();
        boolean isUuidRefresh = sender.isUuidRefresh();
        if (isAmazonRefresh && isUuidRefresh) {
            return true;
        }
        return false;
    }
}
