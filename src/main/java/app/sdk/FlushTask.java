/*
 * Uploads cached events on a shared Timer at a fixed delay. The constructor turns the report
 * config's seconds into a period and schedules itself. Each run skips the upload while page
 * tracking is set or the device is offline.
 */
package app.sdk;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import app.core.NetworkHelper;
import app.report.EventReporter;
import app.config.AdIdConfig;
import app.util2.CommonUtils;

public class FlushTask extends TimerTask {
    public int intervalMs = 0;

    public FlushTask(Timer flushTimer) {
        AdIdConfig config = SdkGlobal.getInstance().getReportConfig();
        if (CommonUtils.nonNull(config)) {
            // Converts seconds to milliseconds, so 10 becomes 10000; zero or a negative value
            // falls back to 30000.
            this.intervalMs = config.intervalSeconds <= 0 ? 30000 : (config.intervalSeconds) * 1000;
        }
        if (CommonUtils.nonNull(flushTimer)) {
            flushTimer.schedule(this, intervalMs, intervalMs);
        }
    }

    @Override
    public void run() {
        if (SdkGlobal.getInstance().getConfig().isPageTracking()) {
            return;
        }
        Context context = SdkGlobal.getInstance().getAppContext();
        // A missing context counts as connected, so the upload is still attempted.
        boolean connected = true;
        if (CommonUtils.nonNull(context)) {
            connected = NetworkHelper.isConnected(context);
        }
        if (connected) {
            EventReporter.getInstance().scheduleReportCached(false);
        }
    }
}
