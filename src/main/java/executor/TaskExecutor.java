package executor;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One named worker thread that runs submitted tasks in turn, each after its delay.
 */
public class TaskExecutor {
    private final ScheduledExecutorService executor;

    public TaskExecutor(String threadName, boolean daemon) {
        executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, threadName);
            thread.setDaemon(daemon);
            return thread;
        });
    }

    public <T> Future<T> submit(Callable<T> task, long delayMs) {
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}
