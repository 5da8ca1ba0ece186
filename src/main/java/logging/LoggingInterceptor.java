/*
 * Logs once before and once after passing the request down the chain, and returns the response
 * unchanged.
 */
package logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import utils.DebugLog;

/** Logs each request's method and URL, and the response code and time taken. */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        DebugLog.log(TAG, request.method() + " " + request.url());
        // If proceed throws, the exception propagates and the second line is never logged.
        Response response = chain.proceed(request);
        // The time covers the rest of the chain up to the response arriving, for example "200
        // <url> (120 ms)".
        DebugLog.log(TAG, response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
