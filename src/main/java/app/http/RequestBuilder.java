/*
 * Collects the URL, parameters, body, callbacks and loading flag through chainable setters that
 * return this, then build copies them into an ApiRequest. Parameters live in a map created on
 * first use. The string body setters wrap text with a fixed media type. url, onSuccess, onError,
 * createBody and setBody(String) are aliases for the matching setters.
 */
package app.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.WeakHashMap;

import callback.ErrorCallback;
import callback.SuccessCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBuilder {

    public String url = null;
    public SuccessCallback callback = null;
    public ErrorCallback loader = null;
    public RequestBody body = null;
    /**
     * Passed on to ResponseObserver as true unless setLoading(false) is called.
     */
    public boolean loading = true;
    /**
     * Stays null until a parameter is added. build passes it as is, and ApiRequest swaps null for
     * an empty map.
     */
    public WeakHashMap<String, Object> params;
    public Context context = null;

    // 忽略空值和空字符串
    public final RequestBuilder addParam(String key, Object value) {
        if (value instanceof String) {
            String str = (String) value;
            // For example, addParam("a", "") stores nothing, while addParam("b", 0) stores 0. A
            // repeated key overwrites the earlier value.
            if (!TextUtils.isEmpty(str)) getParams().put(key, value);
        } else if (value != null) {
            getParams().put(key, value);
        }
        return this;
    }

    public final RequestBuilder addParams(WeakHashMap<String, Object> params){
        // putAll replaces the values of keys already present with the incoming values.
        if (params != null) getParams().putAll(params);
        return this;
    }

    public final Map<String, Object> getParams() {
        if (params == null) params = new WeakHashMap<>();
        return params;
    }

    public final RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public final RequestBuilder setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public final RequestBuilder setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public final RequestBuilder setTextBody(String body) {
        final MediaType type = MediaType.Companion.get("text/plain;charset=utf-8");
        this.body = RequestBody.Companion.create(body, type);
        return this;
    }

    public final RequestBuilder setFormBody(String body) {
        // The string is sent unchanged, so it must already be in urlencoded key=value&key=value
        // form.
        final MediaType type = MediaType.Companion.get("application/x-www-form-urlencoded;charset=UTF-8");
        this.body = RequestBody.Companion.create(body, type);
        return this;
    }

    public final RequestBuilder setCallback(SuccessCallback callback) {
        this.callback = callback;
        return this;
    }

    public final RequestBuilder setLoader(ErrorCallback loader) {
        this.loader = loader;
        return this;
    }

    public final ApiRequest build() {
        return new ApiRequest(url, params, null, callback, loader, context, loading, body);
    }

    public final RequestBuilder url(String url) {
        return setUrl(url);
    }

    public final RequestBuilder onSuccess(SuccessCallback callback) {
        return setCallback(callback);
    }

    public final RequestBuilder onError(ErrorCallback loader) {
        return setLoader(loader);
    }

    public final RequestBuilder createBody(String body) {
        return setFormBody(body);
    }

    /**
     * Unlike setTextBody, this overload tags the string as a urlencoded form body.
     */
    public final RequestBuilder setBody(String body) {
        return setFormBody(body);
    }

    /** Sends the token in the URL's query, apart from the form parameters. */
    public final RequestBuilder setToken(String token) {
        // url must be set first, since a null url throws here. For example, "a/b?x=1" becomes
        // "a/b?x=1&token=t" and "a/b" becomes "a/b?token=t". Calling setUrl afterwards drops the
        // token.
        this.url = url + (url.contains("?") ? "&" : "?") + "token=" + Uri.encode(token);
        return this;
    }
}
