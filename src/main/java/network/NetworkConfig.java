/*
 * One NetworkConfig per process gathers a base URL and interceptors through chained setters, and
 * init copies them into ConfigStore under API_HOST and INTERCEPTOR. The setters must run before
 * init, because values set afterwards are not stored unless init runs again.
 */
package network;

import android.content.Context;

import com.syveza.app.internet.app.ConfigKeys;

import java.util.ArrayList;

import config.ConfigStore;
import okhttp3.Interceptor;

/** Collects the API host and interceptors, and puts them in ConfigStore for ApiProvider. */
public class NetworkConfig {
    private static NetworkConfig instance;

    private final Context context;
    private final ArrayList<Interceptor> interceptors = new ArrayList<>();
    private String baseUrl;

    private NetworkConfig(Context context) {
        // Keeps the application context, so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Calls after the first ignore their context argument and return the first instance.
     */
    public static synchronized NetworkConfig getInstance(Context context) {
        if (instance == null) instance = new NetworkConfig(context);
        return instance;
    }

    public NetworkConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetworkConfig addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public void init() {
        ConfigStore.put(ConfigKeys.API_HOST, baseUrl);
        ConfigStore.put(ConfigKeys.INTERCEPTOR, interceptors);
    }
}
