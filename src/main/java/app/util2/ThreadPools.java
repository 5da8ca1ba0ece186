/*
 * Supplies a lazily built shared executor for KeyValueStore work, plus a logger that routes store
 * messages to the SDK's log output.
 */
package app.util2;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.sdk.SdkGlobal;

public final class ThreadPools {

    private static final String TAG = "SolarEngineSDK.FastKVConfig";

    /**
     * volatile makes double-checked locking publish a fully built executor to other threads.
     */
    public static volatile Executor executor;

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (ThreadPools.class) {
                // Second check under the lock, so two racing callers still build only one pool.
                if (executor == null) {
                    //单线程
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                            1,
                            5,
                            1L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(Runnable r) {
                                    return new Thread(r, "se_sp_handler");
                                }
                            },
                            new ThreadPoolExecutor.DiscardPolicy()
                    );
                    //核心线程也会被超时关闭
                    threadPoolExecutor.allowCoreThreadTimeOut(true);
                    // After a second idle, even the single core thread exits; the next task starts
                    // a new thread named se_sp_handler.
                    executor = threadPoolExecutor;
                }
            }
        }
        return executor;
    }

    /**
     * onError and onFailure both log at error level, while i logs key and value joined as
     * "key:value" at debug level.
     */
    public static KeyValueStore.Logger logger = new KeyValueStore.Logger() {
        @Override
        public void onError(String message, Exception e) {
            SdkGlobal.getInstance().getNetOptions().error(TAG, message, e);
        }

        @Override
        public void i(String key, String value) {
            SdkGlobal.getInstance().getNetOptions().debug(TAG, key + ":" + value);
        }

        @Override
        public void onFailure(String message, Exception e) {
            SdkGlobal.getInstance().getNetOptions().error(TAG, message, e);
        }
    };

}
