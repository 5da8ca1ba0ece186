/*
 * Runs background work in one of two ways. The process-wide instance uses a ten-thread pool; a
 * separately built instance uses one named thread that can also delay tasks.
 */
package network;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    /**
     * Holder idiom: the JVM builds the shared instance on first use of this class and makes that
     * thread-safe without locking.
     */
    public static class Holder {
        public static final TaskExecutor instance = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return instance;
        }
    }

    public static TaskExecutor getInstance() {
        return Holder.getInstance();
    }

    public final ExecutorService pool;

    public TaskExecutor() {
        // Every UrlConnectionLoader uses this pool, so at most ten of its tasks run at once and
        // the rest wait in the queue.
        pool = Executors.newFixedThreadPool(10);
    }

    /**
     * A one-thread executor whose thread has the given name, a daemon thread when daemon is set.
     */
    public TaskExecutor(String name, boolean daemon) {
        pool = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(daemon);
            return thread;
        });
    }

    /**
     * Runs task after delayMs.
     */
    public <T> Future<T> submit(Callable<T> task, long delayMs) {
        // Only the scheduled single-thread pool honours delayMs. On the fixed pool the delay is
        // ignored and the task runs as soon as a thread is free.
        if (pool instanceof ScheduledExecutorService) {
            return ((ScheduledExecutorService) pool).schedule(task, delayMs, TimeUnit.MILLISECONDS);
        }
        return pool.submit(task);
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
