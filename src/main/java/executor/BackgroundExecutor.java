/*
 * Implements Executor by posting each Runnable to a Handler on a HandlerThread named background,
 * which is started on first use. Runnables run one at a time, in the order they were posted.
 */
package executor;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * Runs work off the calling thread, in order, on one background thread shared by every instance. The thread
 * has a Looper, as work that makes a WebView (for its user agent) needs.
 */
public class BackgroundExecutor implements Executor {
    private static Handler handler;

    /**
     * synchronized so that two first calls cannot start two threads; the shown code never quits
     * the thread, so it lives as long as the process.
     */
    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    @Override
    public void execute(Runnable runnable) {
        handler().post(runnable);
    }
}
