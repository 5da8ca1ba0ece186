/*
 * Builds one shared Retrofit ApiService lazily through nested holder classes. The first
 * getApiService call initializes ServiceHolder, whose static field pulls in RetrofitHolder, which
 * in turn pulls in ClientHolder. The JVM's class initialization therefore creates the client, then
 * Retrofit, then the service, once each. The base URL and extra interceptors are read from
 * ConfigStore at that moment, so they must be stored before the first request. getParams returns a
 * new empty WeakHashMap on every call.
 */
package app.http;

import com.syveza.app.internet.app.ConfigKeys;

import java.util.ArrayList;
import java.util.WeakHashMap;

import config.ConfigStore;

import logging.LoggingInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiProvider {

    public static WeakHashMap<String, Object> getParams() {
        return ParamsHolder.getParams(new ParamsHolder());
    }
    public static ApiService getApiService() {
        return ServiceHolder.getService();
    }

    public static final class ServiceHolder{
        /**
         * Created once during class initialization and returned by every getService call.
         */
        public static final ApiService service = RetrofitHolder.getRetrofit().create(ApiService.class);;

        public static ApiService getService(){
            return service;
        }
    }

    public static final class RetrofitHolder {
        public static final String baseUrl = (String) ConfigStore.get(ConfigKeys.API_HOST);
        /**
         * The scalars converter lets endpoints return the body as a plain String, and the RxJava2
         * adapter wraps calls as Observables.
         */
        public static final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ClientHolder.getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        public static Retrofit getRetrofit() {
            return retrofit;
        }
    }

    public static final class ClientHolder{
        public static final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /**
         * These two fields must stay above client: static initializers run in order, and
         * getBuilder reads both while client is being initialized.
         */
        public static final ArrayList<Interceptor> interceptors = (ArrayList<Interceptor>) ConfigStore.get(ConfigKeys.INTERCEPTOR);
        public static final OkHttpClient client = getBuilder()
                .addNetworkInterceptor(new LoggingInterceptor())
                .build();

        public static OkHttpClient getClient() {
            return client;
        }

        /**
         * Adds to the shared builder each time it runs, so a second call would register every
         * configured interceptor again.
         */
        public static OkHttpClient.Builder getBuilder() {
            if (interceptors != null) {
                if (!interceptors.isEmpty()) {
                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
            }
            return builder;
        }
    }

    public static final class ParamsHolder{
        public final WeakHashMap<String, Object> params = new WeakHashMap<>();

        public static WeakHashMap getParams(ParamsHolder holder){
            return holder.params;
        }
    }
}
