/*
 * fetch runs the blocking Play services lookup on a fresh one-thread executor and waits for it on
 * the caller's thread. It returns the id together with its limit-ad-tracking flag in a Result.
 */
package app.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Reads the Google advertising id through Play services, waiting at most the given time.
 */
public final class AdIdProvider {

    public static final class Result {
        public final String adId;
        public final boolean limited;

        public Result(String adId, boolean limited) {
            this.adId = adId;
            this.limited = limited;
        }

        public String getAdId() {
            return adId;
        }

        public boolean isLimited() {
            return limited;
        }
    }

    /**
     * Throws when Play services can't answer within timeoutMs.
     */
    public static Result fetch(final Context context, long timeoutMs) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<AdvertisingIdClient.Info> future = executor.submit(() -> AdvertisingIdClient.getAdvertisingIdInfo(context));
            // Throws TimeoutException after timeoutMs, and ExecutionException when the lookup
            // itself fails.
            AdvertisingIdClient.Info info = future.get(timeoutMs, TimeUnit.MILLISECONDS);
            return new Result(info.getId(), info.isLimitAdTrackingEnabled());
        } finally {
            // shutdownNow interrupts a lookup still running after a timeout and ends the thread,
            // so no executor outlives the call.
            executor.shutdownNow();
        }
    }
}
