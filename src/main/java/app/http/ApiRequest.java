/*
 * Holds one configured request and dispatches it through the shared ApiService, choosing the
 * endpoint from an HttpMethod. Instances come from RequestBuilder, and get, put, post and delete
 * are the entry points. Of these, put, post and delete pick the raw-body variant whenever body is
 * set. Responses go to a ResponseObserver that carries the success callback, error callback,
 * loading flag and URL.
 */
package app.http;

import android.content.Context;

import com.syveza.app.internet.net.HttpMethod;

import java.util.WeakHashMap;

import callback.ErrorCallback;
import callback.IError;
import callback.ResponseObserver;
import callback.SuccessCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

public class ApiRequest {

    public final String url;
    public final WeakHashMap<String, Object> params;
    public final SuccessCallback callback;
    public final ErrorCallback loader;
    public final Context context;
    public final boolean loading;
    public RequestBody body;

    public ApiRequest(String url, WeakHashMap<String, Object> params, IError error, SuccessCallback success, ErrorCallback loader, Context context, boolean loading, RequestBody body) {
        this.url = url;
        // A null map becomes an empty one, so the query and form endpoints always receive a map.
        this.params = params == null ? new WeakHashMap<>() : params;
        this.callback = success;
        this.loader = loader;
        this.body = body;
        this.context = context;
        this.loading = loading;
    }

    public static RequestBuilder builder() {
        return new RequestBuilder();
    }

    /**
     * Sends params as the query string and ignores body.
     */
    public final void get() {
        send(HttpMethod.GET);
    }

    /**
     * Maps each method to its ApiService call. A method without a case leaves response null, so
     * nothing is sent and no callback fires.
     */
    public final void send(HttpMethod method) {
        final ApiService service = ApiProvider.getApiService();
        Observable<String> response = null;
        switch (method) {
            case GET:
                response = service.get(url, params);
                break;
            case POST:
                response = service.postForm(url, params);
                break;
            case POST_RAW:
                response = service.postRaw(url, body);
                break;
            case PUT:
                response = service.putForm(url, params);
                break;
            case PUT_RAW:
                response = service.putRaw(url, body);
                break;
            case DELETE:
                response = service.delete(url, params);
                break;
            case DELETE_RAW:
                response = service.deleteRaw(url, body);
                break;
            default:
        }
        if (response != null) {
            // The network call runs on the IO scheduler, while the observer's callbacks run on the
            // Android main thread.
            response.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver(callback,loader,loading,url));
        }
    }

    // 有请求体时使用 RAW 方式，否则以参数表提交
    public final void put() {
        if (body == null) send(HttpMethod.PUT);
        else send(HttpMethod.PUT_RAW);
    }

    public final void post() {
        if (body == null) send(HttpMethod.POST);
        else send(HttpMethod.POST_RAW);
    }

    public final void delete() {
        if (body == null) send(HttpMethod.DELETE);
        else send(HttpMethod.DELETE_RAW);
    }
}
