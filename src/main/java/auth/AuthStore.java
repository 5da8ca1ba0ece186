/*
 * Supplies the stored login token, a cached map of app and device header values, and an OkHttp
 * interceptor that adds a bearer header. headers builds the map once from AppEntityProvider and
 * keeps it in userInfo until that field is cleared, and payload serializes the same map. intercept
 * rereads the token on each request, so a login or logout applies to the next call without
 * rebuilding the client.
 */
package auth;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cylatix.syveza.entity.AppEntity;
import app.cylatix.syveza.util.AppInfo;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import provider.AppEntityProvider;
import util.JsonUtil;
import utils.CacheUtils;

/**
 * The login token and the app's request header values. As an OkHttp interceptor it adds
 * "Authorization: Bearer token" once a token is stored.
 */
public class AuthStore implements Interceptor {
    /** Cleared when the language changes, so the next use builds it again. */
    public static AuthStore instance;
    /** The app and device header values, built on first use and cleared when the language changes. */
    public static Map<String, String> userInfo;

    public static AuthStore getInstance() {
        if (instance == null) instance = new AuthStore();
        return instance;
    }

    /** The token saved at login, or null before any login. */
    public static String getToken() {
        return CacheUtils.getString("login_user_token");
    }

    public static String token() {
        return getToken();
    }

    /** The secret that login signatures start from: the app's channel name. */
    public static String getSecret() {
        return AppInfo.INSTANCE.getChannelName();
    }

    /** The app and device header values, as JSON, for web pages. */
    public static String payload() {
        return JsonUtil.toJson(headers());
    }

    public static synchronized Map<String, String> headers() {
        if (userInfo == null) {
            AppEntity entity = AppEntityProvider.getInstance().getAppEntity();
            // LinkedHashMap keeps the insertion order below for anyone iterating the map.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("deviceId", String.valueOf(entity.getRegistrationId()));
            map.put("channel", String.valueOf(entity.getChannelName()));
            map.put("appVersion", String.valueOf(entity.getVersionName()));
            map.put("platform", "1");
            map.put("bundleId", "app.duoyo.bolo");
            map.put("osVersion", String.valueOf(entity.getOsVersion()));
            // Unlike the entries above, this value is not wrapped in String.valueOf, so a null
            // locale throws NullPointerException.
            map.put("lang", entity.getAppLocal().getLanguage());
            userInfo = map;
        }
        return userInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = getToken();
        if (token != null && !token.isEmpty()) {
            // header() replaces any Authorization header already on the request rather than adding
            // a second one.
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}
