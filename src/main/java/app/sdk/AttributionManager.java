/*
 * Routes settings and attribution requests either to the TCP request manager or, as a fallback, to
 * a flush on the reporter bridge. Both methods use the same rule: the remote path is taken only
 * when the report config's request mode is 1 and the matching flag on the TCP manager is true.
 */
package app.sdk;

import app.core.SettingsStore;

public class AttributionManager {

    // 私有构造防止外部实例化
    private AttributionManager() {}

    public static AttributionManager getInstance() {
        return Holder.get();
    }

    public void requestAttribution() {
        long now = System.currentTimeMillis();
        // When no time is stored, the default is now, so the check below passes and the first
        // request is never skipped.
        long nextRequestTime = SettingsStore.getLong("setting_request_time", now);

        // 未到下次请求时间
        if (now < nextRequestTime) {
            return;
        }

        boolean useRemoteConfig = SdkGlobal.getInstance().getReportConfig().requestMode == 1;
        boolean attrEnabled = TcpRequestManager.getInstance().settingsEnabled;

        // This method checks settingsEnabled, while fetchAttribution checks attributionEnabled; if
        // either condition is false, flushSession is called instead.
        if (useRemoteConfig && attrEnabled) {
            TcpRequestManager.getInstance().requestSettings();
        } else {
            ReporterBridge.getInstance().flushSession();
        }
    }

    /**
     * 获取归因结果
     */
    public void fetchAttribution() {
        boolean useRemoteConfig = SdkGlobal.getInstance().getReportConfig().requestMode == 1;
        boolean attrEnabled = TcpRequestManager.getInstance().attributionEnabled;

        if (useRemoteConfig && attrEnabled) {
            TcpRequestManager.getInstance().requestAttribution();
        } else {
            ReporterBridge.getInstance().flushDefault();
        }
    }

    /**
     * 内部静态持有者
     */
    private static final class Holder {
        /**
         * The JVM initializes Holder on the first call to get, so the single instance is created
         * lazily and only once, even across threads.
         */
        private static final AttributionManager INSTANCE = new AttributionManager();

        static AttributionManager get() {
            return INSTANCE;
        }
    }
}
