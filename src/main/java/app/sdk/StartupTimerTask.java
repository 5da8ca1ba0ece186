/*
 * One-shot startup task: when the SDK is not disabled, it marks the network as available, waits
 * 500 ms, flags an install refresh and triggers an immediate report.
 */
package app.sdk;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import app.core.DeviceIdCollector;
import app.core.NetworkHelper;

import app.report.EventReporter;

import app.util2.CommonUtils;

public class StartupTimerTask extends TimerTask {
    /**
     * The task is scheduled to run at once on the given timer; a null timer leaves it unscheduled.
     */
    public StartupTimerTask(Timer timer) {
        if (CommonUtils.isNotNull(timer)) {
            timer.schedule(this, 0L);
        }
    }

    @Override
    public void run() {
        boolean state;
        if (!SdkGlobal.getInstance().getConfig().isDisabled()) {
            Context context = SdkGlobal.getInstance().getAppContext();
            if (CommonUtils.isNotNull(context)) {
                state = NetworkHelper.isNetworkAvailable(context);
            } else {
                // Without a context, the network is assumed to be available.
                state = true;
            }
            if (state) {
                EventReporter.getInstance().setNetworkAvailable(true);
            }
            try {
                Thread.sleep(500L);
                DeviceIdCollector.markRefreshInstall();
                SolarTracker.getInstance().reportImmediately();
                // Cancelling keeps the task from running again.
                cancel();
            } catch (InterruptedException e) {
                // An interrupted wait is rethrown unchecked on the timer thread, and the report is
                // skipped.
                throw new RuntimeException(e);
            }
        }
    }
}
