package network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool of 10 threads for all network requests; extra tasks queue.
 */
public class TaskExecutor {
    /**
     * Lazy holder; the pool is created on first getInstance call.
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
        pool = Executors.newFixedThreadPool(10);
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
