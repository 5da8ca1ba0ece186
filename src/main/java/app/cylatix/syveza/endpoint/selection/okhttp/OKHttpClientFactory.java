/*
 * Returns a new OkHttpClient on each call with connect and read timeouts in seconds; all other
 * settings keep OkHttp's defaults, where 0 means no timeout.
 */
package app.cylatix.syveza.endpoint.selection.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the base client for endpoint probes.
 */
public class OKHttpClientFactory {
    public static OkHttpClient create(int connectTimeoutSeconds, int readTimeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .build();
    }
}
