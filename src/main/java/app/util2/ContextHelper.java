/*
 * Collects install-attribution data from two sources: the Play Store install referrer library and
 * MetaReferrerClient. fetchInstallReferrer starts the Play Store connection first and then the
 * MetaReferrerClient request; both calls return before any result arrives and deliver results
 * through callbacks. On success the Play Store path stores the referrer fields in SettingsStore,
 * and it sets the is_save_installreferrer flag on success and on the failure paths that call
 * markReferrerFailed. The MetaReferrerClient path hands its JSON to the shared AdIdState through
 * setProperties. Outcomes are reported through RecordHelper.recordTrackEvent, often with the
 * milliseconds elapsed since the connection attempt began.
 */
package app.util2;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.core.RecordHelper;
import app.core.SettingsStore;
import app.referrer.MetaReferrerCallback;
import app.referrer.MetaReferrerClient;
import app.sdk.SdkGlobal;
import app.tracking2.AdIdState;

/**
 * 获取安装来源（install referrer）信息
 */
public class ContextHelper {

    private static final String TAG = "SolarEngineSDK.GetInstallReferrerClient";

    /**
     * 上报归因失败信息
     *
     * @param startTimeMills 起始时间戳
     */
    public static void sendInstallReferrerFailed(long startTimeMills) {
        // Delegates to markReferrerFailed, which both records the failure and marks the referrer
        // as saved.
        markReferrerFailed(startTimeMills);
    }

    /**
     * 关闭referrer连接
     *
     * @param referrerClient referrerClient
     */
    public static void closeReferrerClient(final InstallReferrerClient referrerClient) {
        // 关闭用于获取referrer信息的client
        SdkGlobal.getInstance().getNetOptions().info(TAG, "start close referrer client!");
        // A null client is skipped, so this can be called from any exit path without a prior
        // check.
        if (CommonUtils.isNotNull(referrerClient)) {
            referrerClient.endConnection();
            SdkGlobal.getInstance().getNetOptions().info(TAG, "close referrer client end!");
        }
    }


    /**
     * 初始化获取 installReferrer 相关信息
     *
     * @param context context
     */
    public static void fetchInstallReferrer(Context context) {
        // Without a context neither source can be queried, so both are skipped.
        if (CommonUtils.isNull(context)) {
            return;
        }
        // 尝试获取 Google play 的installReferrer 信息
        SdkGlobal.getInstance().getNetOptions().info(TAG, "start get Google install referrer!");
        // Only starts the asynchronous connection; the MetaReferrerClient request below is issued
        // without waiting for its result.
        connectInstallReferrerClient2(context);

        // 尝试获取 Meta 的 installReferrer 信息
        SdkGlobal.getInstance().getNetOptions().info(TAG, "start get meta install referrer!");
        // The app id comes from the SDK config; an empty id makes connectMetaInstallReferrer2 log
        // and return without a request.
        String fbAppId = SdkGlobal.getInstance().getConfig().getAppId();
        connectMetaInstallReferrer2(context, fbAppId);
    }


    public static void connectMetaInstallReferrer2(Context context, String fbAppId) {
        // Both checks run before any client call, so a null context or empty app id only produces
        // a log line.
        if (CommonUtils.isNull(context) || CommonUtils.isEmpty(fbAppId)) {
            SdkGlobal.getInstance().getNetOptions().info(TAG, "connectMetaInstallReferrer failed, context or fbAppID is invalid!");
            return;
        }

        try {
            // Results arrive later through the callback; a non-null JSON is merged into the shared
            // AdIdState properties, and a null result or a failure is recorded as event 20026.
            MetaReferrerClient.getInstance().requestReferrer(context, fbAppId, new MetaReferrerCallback() {
                @Override
                public void onSuccess(JSONObject metaReferrerInfo) {
                    if (CommonUtils.isNotNull(metaReferrerInfo)) {
                        SdkGlobal.getInstance().getSender().setProperties(metaReferrerInfo);
                    } else {
                        RecordHelper.recordTrackEvent(20026, "meta installreferrer is empty!", null, TAG, "connectMetaInstallReferrer()", 0);
                    }
                }

                @Override
                public void onFailure(String errorInfo) {
                    RecordHelper.recordTrackEvent(20026, errorInfo, null, TAG, "connectMetaInstallReferrer()", 0);
                }
            });
        } catch (Exception e) {
            // 忽略 Meta referrer 获取异常
        }
    }


    /**
     * 连接 InstallReferrerClient
     *
     * @param context context
     */

    public static void connectInstallReferrerClient2(Context context) {
        // A null context returns silently, with no event recorded, unlike the other failure paths.
        if (CommonUtils.isNull(context)) {
            return;
        }
        try {
            // Captured before the connection starts, so every reported duration covers connecting
            // plus fetching.
            final long startTimeMills = System.currentTimeMillis();
            final AdIdState adState = SdkGlobal.getInstance().getSender();
            // The flag from a previous run only marks AdIdState; the connection below is still
            // attempted, so the referrer is fetched again each time.
            boolean isSaveInstallReferrer = SettingsStore.getBooleanOr("is_save_installreferrer", false);
            SdkGlobal.getInstance().getNetOptions().info(TAG, "isSaveInstallReferrer：" + isSaveInstallReferrer);
            if (isSaveInstallReferrer) {
                adState.setInstallReferrerSaved(true);
            }
            // 初始化installReferrerClient
            SdkGlobal.getInstance().getNetOptions().info(TAG, "start get InstallReferrerClient!");
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            SdkGlobal.getInstance().getNetOptions().info(TAG, "get InstallReferrerClient end!");
            // The listener's setup callback does its work on a new single-thread executor rather
            // than on the thread that delivers the callback.
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Only OK, FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE are handled;
                            // any other response code leaves the client open and records nothing.
                            switch (responseCode) {
                                case InstallReferrerClient.InstallReferrerResponse.OK:
                                    // Connection established
                                    SdkGlobal.getInstance().getNetOptions().info(TAG, "InstallReferrerClient.InstallReferrerResponse.OK!");
                                    try {
                                        SdkGlobal.getInstance().getNetOptions().info(TAG, "start get referrerDetails！");
                                        ReferrerDetails response = referrerClient.getInstallReferrer();
                                        long endTimeMills = System.currentTimeMillis();
                                        // Event 20015 marks a non-null response and 20016 a null
                                        // one, each with the elapsed time; for example, a start at
                                        // 1000 ms and an end at 1250 ms gives "duration:250".
                                        RecordHelper.recordTrackEvent(CommonUtils.isNull(response) ? 20016 : 20015, "duration:" + (endTimeMills - startTimeMills), null, TAG, "onInstallReferrerSetupFinished()", 0);
                                        if (CommonUtils.isNotNull(response)) {
                                            // GooglePlay referrer 信息解析
                                            SdkGlobal.getInstance().getNetOptions().info(TAG, "get referrerDetails success！");
                                            // The saved flag is written first, then each referrer
                                            // field goes into its own SettingsStore key, so later
                                            // code can read them without a new connection.
                                            SettingsStore.putBoolean2("is_save_installreferrer", true);
                                            SettingsStore.putString2("install_referrer", response.getInstallReferrer());
                                            SettingsStore.putLong2("referrer_click_timestamp_seconds", response.getReferrerClickTimestampSeconds());
                                            SettingsStore.putLong2("install_begin_timestamp_seconds", response.getInstallBeginTimestampSeconds());
                                            SettingsStore.putLong2("referrer_click_timestamp_server_seconds", response.getReferrerClickTimestampServerSeconds());
                                            SettingsStore.putLong2("install_begin_timestamp_server_seconds", response.getInstallBeginTimestampServerSeconds());
                                            SettingsStore.putString2("install_version", response.getInstallVersion());
                                            SettingsStore.putBoolean2("google_play_instant", response.getGooglePlayInstantParam());
                                        } else {
                                            SdkGlobal.getInstance().getNetOptions().info(TAG, "get referrerDetails failed！");
                                            sendInstallReferrerFailed(startTimeMills);
                                        }
                                    } catch (RemoteException e) {
                                        // A RemoteException from getInstallReferrer is reported
                                        // the same way as a null response.
                                        sendInstallReferrerFailed(startTimeMills);
                                    } finally {
                                        // The finally block closes the client after success, a
                                        // null response or a RemoteException.
                                        closeClient(referrerClient);
                                    }
                                    break;
                                // No break: execution falls through to the SERVICE_UNAVAILABLE
                                // case, so both codes record a failure and close the client.
                                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                    // API not available on the current Play Store app
                                    SdkGlobal.getInstance().getNetOptions().info(TAG, "InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED!");
                                    // 继续按 SERVICE_UNAVAILABLE 处理
                                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                    // Connection could not be established
                                    SdkGlobal.getInstance().getNetOptions().info(TAG, "InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE!");
                                    sendInstallReferrerFailed(startTimeMills);
                                    closeClient(referrerClient);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // This connection has been disconnected from the PlayStore app
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or connecting the client are recorded as event
            // 20017; failures that come back through the callback are reported separately.
            RecordHelper.recordTrackEvent(20017, e.toString(), null, TAG, "connectInstallReferrerClient()", 0);
        }
    }

    public static void markReferrerFailed(long startTimeMills) {
        // The saved flag is set even on failure, so the next run's check sees true and marks
        // AdIdState as saved.
        SettingsStore.putBoolean2("is_save_installreferrer", true);
        long endTimeMills = System.currentTimeMillis();
        // Logs event 20016 with the elapsed milliseconds, the same code used for a null Play Store
        // response.
        RecordHelper.recordTrackEvent(20016, "duration:" + (endTimeMills - startTimeMills), null, TAG, "sendInstallReferrerFailed()", 0);
    }

    /**
     * 关闭referrer连接
     *
     * @param referrerClient referrerClient
     */
    public static void closeClient(InstallReferrerClient referrerClient) {
        // Delegates to closeReferrerClient, which skips a null client.
        closeReferrerClient(referrerClient);
    }

}
