package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Hands work back to the thread that created it (its Looper; the main thread when that thread has
 * none).
 */
public class CallbackExecutor implements Executor {
    private final Handler handler;

    public CallbackExecutor() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
