/*
 * Rebuilds each outgoing request with AuthStore's headers added, then passes it on down the OkHttp
 * chain.
 */
package interceptor;

import java.io.IOException;
import java.util.Map;

import auth.AuthStore;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the app and device headers (AuthStore.headers) to every request. */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : AuthStore.headers().entrySet()) {
            // header replaces any header of the same name already on the request, so AuthStore's
            // values win.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
