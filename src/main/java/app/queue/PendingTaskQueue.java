/*
 * Callers may add Runnables to tasks from any thread, since the queue is concurrent, and flush
 * drains them in insertion order.
 */
package app.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.sdk.SdkGlobal;

/**
 * Work held back until the SDK init has finished, run in order by flush; also tells whether the
 * remote-config tables are wanted.
 */
public final class PendingTaskQueue {
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public boolean hasPendingTasks() {
        return !tasks.isEmpty();
    }

    /**
     * Polls until the queue is empty, so tasks added during the flush also run. A task that throws
     * is logged and the next one still runs.
     */
    public void flush() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            try {
                task.run();
            } catch (Exception e) {
                SdkGlobal.getInstance().getNetOptions().logException(e);
            }
        }
    }

    /**
     * Remote config is on only when the config brings remote-config options.
     */
    public boolean isRemoteConfigEnabled() {
        return SdkGlobal.getInstance().getRemoteConfig() != null;
    }
}
