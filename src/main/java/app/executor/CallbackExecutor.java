/*
 * An Executor that queues each task on a Handler fixed when the executor is built.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the thread that created it (its Looper), so results come back there. */
public class CallbackExecutor implements Executor {
    private final Handler handler;

    public CallbackExecutor() {
        Looper looper = Looper.myLooper();
        // A thread without a Looper falls back to the main Looper, so its tasks then run on the
        // main thread.
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
