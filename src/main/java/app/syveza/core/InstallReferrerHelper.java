/*
 * Fetches the Play install referrer until a value is cached. If nothing is cached, it connects an
 * InstallReferrerClient; on a successful setup it caches the referrer string, reports the install
 * through PixelEventManager, activates the device through UserApi and closes the connection. The
 * client lives in a static field so the asynchronous listener can reach it, and that field is
 * cleared when the service disconnects.
 */
package app.syveza.core;

import app.api2.UserApi;
import app.cylatix.syveza.pixeleventreport.PixelEventManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.base.common.base.BaseApplication;

import utils.CacheUtils;
import utils.DebugLog;

public class InstallReferrerHelper {
    public static InstallReferrerClient client;

    public static InstallReferrerClient getClient() {
        return client;
    }

    public static void setClient(InstallReferrerClient client) {
        InstallReferrerHelper.client = client;
    }

    public static void fetchInstallReferrer() {
        // Only a null result starts a fetch; the empty string stored for a missing referrer counts
        // as already fetched.
        String installReferrer = CacheUtils.getString("install_referrer");
        if (installReferrer == null) {
            client = InstallReferrerClient.newBuilder(BaseApplication.getApp()).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                // Reads through the static field rather than a local variable; if
                                // a disconnect has already set it to null, this throws and is
                                // caught below.
                                ReferrerDetails details = InstallReferrerHelper.getClient().getInstallReferrer();
                                String referrerUrl = details.getInstallReferrer();
                                // A null referrer is stored as an empty string so later launches
                                // see a non-null cache and skip connecting, while reportInstall
                                // still receives the raw, possibly null, value.
                                CacheUtils.putString("install_referrer", referrerUrl == null ? "" : referrerUrl);
                                PixelEventManager.Companion.getMyself().reportInstall(referrerUrl);
                                UserApi.activateDevice(true, null);
                                // Reached only when every step above succeeds; if putString
                                // already ran before a later step threw, the cached value still
                                // stops any retry.
                                InstallReferrerHelper.getClient().endConnection();
                            } catch (Exception e) {
                                DebugLog.log("getInstallReferrer " + e.getMessage());
                                e.printStackTrace();
                            }
                            break;
                        // An unsupported or unavailable service only closes the connection and
                        // caches nothing, so the next call tries again; other response codes are
                        // ignored.
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            InstallReferrerHelper.getClient().endConnection();
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    InstallReferrerHelper.setClient(null);
                }
            });
        }
    }
}
