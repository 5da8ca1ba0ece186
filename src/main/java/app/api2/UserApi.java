/*
 * Wraps the app's user, device, gift and event endpoints as static calls on the shared ApiRequest
 * builder. Most calls join the configured base URL to a path constant and forward the response
 * string, or the error code and message, to a ResultCallback. Several calls also keep state in
 * CacheUtils: activation writes the device_activated and first_open flags that later activation
 * calls read, fetchCurrentUser stores the raw user JSON and sets the application's current user,
 * and fetchUserSession caches its response under the startup IM message key. reportEvent needs
 * both a stored auth token and a populated static userConfig. loadConfig combines two GET
 * responses through RxJava zip.
 */
package app.api2;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.cylatix.syveza.util.RechargeDialogUtils;
import app.duoyo.bolo.R;
import app.http.ApiProvider;
import app.http.ApiRequest;
import app.http.ApiService;
import app.http.RequestBuilder;
import app.image.ActivityStack;

import auth.AuthStore;

import callback.ErrorCallback;
import callback.SuccessCallback;

import com.base.common.base.BaseApplication;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.bean.BaseBean;
import com.syveza.app.mvp.bean.MyUserBean;
import com.syveza.app.mvp.bean.UserConfigBean;

import app.syveza.core.StartupConfig;
import app.syveza.core.DeviceUtil;
import app.syveza.core.SchedulerUtil;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import listener.CallEventListener;
import listener.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Observable;

import utils.CacheUtils;
import util.JsonUtil;
import utils.StringUtils;
import util.ToastUtils2;

public class UserApi {

    /**
     * Holds the server's per-event reporting switches. reportEvent sends nothing while this field,
     * its data or its event-report section is null, and nothing in this class assigns it.
     */
    public static UserConfigBean userConfig;

    /**
     * Reads the local file or content URI and uploads its bytes with PUT to the given URL.
     * On success the callback receives the original path.
     */
    public static void uploadFile(String url, String key, String id, final ResultCallback callback) {
        // A value starting with "/" is treated as a filesystem path, so /sdcard/a.jpg becomes a
        // file URI. Anything else, such as a content URI string, is parsed as given.
        Uri uri;
        if (url.startsWith("/")) {
            uri = Uri.fromFile(new File(url));
        } else {
            uri = Uri.parse(url);
        }
        ContentResolver cR = BaseApplication.getContext().getContentResolver();
        String type;
        // Content URIs get their MIME type from the resolver, while other URIs fall back to an
        // extension lookup. A file with no known extension leaves type null, and the body is then
        // sent without a media type.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = cR.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        byte[] data;
        try {
            // The whole source is buffered in memory through 1024-byte reads before the request is
            // built, so the upload size is limited by available heap.
            try (InputStream inputStream = cR.openInputStream(uri)) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data2 = new byte[1024];
                while (true) {
                    int nRead = inputStream.read(data2);
                    if (nRead == -1) {
                        break;
                    } else {
                        buffer.write(data2, 0, nRead);
                    }
                }
                data = buffer.toByteArray();
            }
        } catch (Exception e) {
            // Any failure while opening or reading the source is reported as code 400 with the
            // exception message, and no request is sent.
            callback.onError(400, e.getMessage());
            return;
        }
        // The upload target is the id argument, sent with PUT. On success the callback receives
        // the local path or URI string the caller passed in, not the server response.
        ApiRequest.builder().setUrl(id).setBody(RequestBody.create(data, type == null ? null : MediaType.parse(type))).setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(url);
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).build().put();
    }

    public static void activateDevice(boolean force, final ResultCallback callback) {
        // Unless forced, a device that an earlier successful call marked as activated returns a
        // synthetic 200 response at once and sends nothing.
        if (!force && CacheUtils.getBoolean("device_activated", false)) {
            if (callback != null) {
                callback.onSuccess("{\"code\":200,\"msg\":\"OK\",\"data\":{}}");
            }
            return;
        }
        String mac = null;
        try {
            // Only the interface named wlan0 is used. If it reports no hardware address, the loop
            // stops and mac stays null; any exception is only printed, which also leaves mac null.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] bytes = intf.getHardwareAddress();
                    if (bytes == null) {
                        break;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte aMac : bytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, so bytes 0A 1B
                        // 2C give 0A:1B:2C: until the trailing colon is removed below.
                        stringBuilder.append(String.format("%02X:", aMac));
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    mac = stringBuilder.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The device fields come from Build, the user agent of a newly created WebView, cached
        // identifiers, and the MAC found above.
        RequestBuilder builder = ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.deviceActivate)
                .addParam("brand", Build.BRAND)
                .addParam("model", Build.MODEL)
                .addParam("userAgent", new WebView(BaseApplication.getContext()).getSettings().getUserAgentString())
                .addParam("oaid", CacheUtils.getString("oaid"))
                .addParam("imei", DeviceUtil.getImei())

                .addParam("androidId", MyApplication.getAndroidId())
                .addParam("adChannel", CacheUtils.getString("ad_channel"))
                .addParam("mac", mac);
        // first_open defaults to true, so firstOpen is sent on every activation attempt until one
        // succeeds and clears it.
        if (CacheUtils.getBoolean("first_open", true)) {
            builder.addParam("firstOpen", Boolean.TRUE);
        }
        String referrer = CacheUtils.getString("install_referrer");
        // A null referrer is left out. An empty cached referrer is sent as the literal
        // hasReferrer=false.
        if (referrer != null) {
            builder.addParam("referrer", referrer.length() == 0 ? "hasReferrer=false" : referrer);
        }
        builder.setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                // Both flags are written only on success, so a failed activation is sent again on
                // the next non-forced call.
                CacheUtils.putBoolean("first_open", false);
                CacheUtils.putBoolean("device_activated", true);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }).build().post();
    }

    public static void fetchUserInfo(long userId, final ResultCallback callback) {
        // Passing the current user's own id shows a toast and returns without calling the callback
        // at all. Any other id is POSTed to the userBlockUser path with the id filled in.
        if (userId == MyApplication.getCurrentUser().getId()) {
            ToastUtils2.show(ActivityStack.getCurrentActivity(), R.string.pu);
            return;
        }
        ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + StringUtils.formatPath(ApiPaths.userBlockUser, userId)).setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).build().post();
    }

    public static void sendGift(final Activity activity, final String params, final ResultCallback callback) {
        // The caller's params string is sent as the form body, with the loading indicator turned
        // off.
        ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.giftSend).setFormBody(params).setLoading(false)
                .setCallback(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }
                }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                // The callback always receives the error first. After that, a no-gold code opens
                // the recharge dialog, and any other non-empty message is shown as a toast.
                callback.onError(code, message);
                if (BaseBean.isNoGold(code)) {
                    // The cast requires activity to be a FragmentActivity. The source string joins
                    // the activity's simple class name with the gift params; for example,
                    // ChatActivity with giftId=3 gives
                    // from=sendGift&position=ChatActivity&giftId=3.
                    RechargeDialogUtils.INSTANCE.checkAndShowRechargeDialog(activity, ((FragmentActivity) activity).getSupportFragmentManager(), 1,
                            "from=sendGift&position=" + activity.getClass().getSimpleName() + "&" + params, 1, null,
                            activity.getString(R.string.cb));
                } else if (StringUtils.isNotEmpty(message)) {
                    ToastUtils2.show(message);
                }
            }

        }).build().post();
    }

    public static void fetchSettings(final ResultCallback callback) {
        // Sends a GET to the wallet path and passes the body through unchanged.
        ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.wallet).setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).build().get();
    }

    public static void fetchUserSession(final ResultCallback callback) {
        ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.settingNotif).setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                // The response from the settingNotif path is cached under StartupConfig's IM
                // message key only after the callback has run.
                callback.onSuccess(data);
                CacheUtils.putString(StartupConfig.getInstance().getImMessageKey(), data);
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).build().get();
    }

    public static void fetchUserPage(long userId, final ResultCallback callback) {
        // Sends a DELETE to the postLike path, with userId filled in by StringUtils.formatPath.
        ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + StringUtils.formatPath(ApiPaths.postLike, userId))
                .setCallback(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }
                }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).build().delete();
    }

    public static void fetchCurrentUser(final ResultCallback callback) {
        ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.user).setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                // The raw JSON is cached under user_info before parsing. The parsed user then
                // replaces the application's current user before the optional callback runs.
                CacheUtils.putString("user_info", data);
                MyUserBean result = JsonUtil.fromJson(data, MyUserBean.class);
                MyApplication.getInstance().setCurrentUser(result.getData().getUser());
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }).build().get();
    }

    public static void postData(String params, final ResultCallback callback) {
        // Sends the params string as a form body to the fileUpload path with POST.
        ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.fileUpload).setFormBody(params).setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).build().post();
    }

    public static void fetchUserDetail(long userId, final ResultCallback callback) {
        // Uses the same path as fetchUserPage but sends a POST instead of a DELETE.
        ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + StringUtils.formatPath(ApiPaths.postLike, userId))
                .setCallback(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }
                }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).build().post();
    }

    public static void postWithRequest(RequestBuilder builder, final ResultCallback callback) {
        // The caller's builder keeps any params or body it already carries. Only the URL is
        // replaced with the user path, and the callbacks are attached here.
        builder.setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.user).setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).build().post();
    }

    public static void reportAttribution(String solarAttribution) {
        // Reuses the activation path with a smaller set of fields plus solarAttribution. No mac,
        // imei or firstOpen is sent, and the activation flags are left unchanged.
        RequestBuilder builder = ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.deviceActivate)
                .addParam("brand", Build.BRAND)
                .addParam("model", Build.MODEL)
                .addParam("oaid", CacheUtils.getString("oaid"))
                .addParam("userAgent", new WebView(BaseApplication.getContext()).getSettings().getUserAgentString())
                .addParam("androidId", MyApplication.getAndroidId())
                .addParam("adChannel", CacheUtils.getString("ad_channel"))
                .addParam("solarAttribution", solarAttribution);
        // Uses the same referrer rule as activation: null is omitted, and empty is sent as
        // hasReferrer=false.
        String referrer = CacheUtils.getString("install_referrer");
        if (referrer != null) {
            builder.addParam("referrer", referrer.length() == 0 ? "hasReferrer=false" : referrer);
        }
        // The empty handlers discard both the response and any error, so the caller gets no
        // outcome.
        builder.setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
            }
        }).setLoader(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
            }
        }).build().post();
    }

    public static void reportEvent(int type, WeakHashMap<String, Object> params) {
        // Nothing is reported unless an auth token is stored.
        if (StringUtils.isEmpty(AuthStore.getToken())) {
            return;
        }
        String eventType = eventTypeName(type);
        // Codes outside 0 to 4 map to null and are dropped here.
        if (eventType == null || eventType.length() == 0) {
            return;
        }
        // A request is sent only when the config and its event-report section are present and the
        // switch for this event is on. For example, type 3 maps to activeInApp and is posted only
        // if getActiveInApp() returns true.
        if (userConfig != null && userConfig.getData() != null && userConfig.getData().getEventReport() != null) {
            switch (eventType) {
                case "activeInApp":
                    boolean isActiveInApp = userConfig.getData().getEventReport().getActiveInApp();
                    if (!isActiveInApp) {
                        return;
                    }
                    break;

                case "viewUserPage":
                    boolean isViewUserPage = userConfig.getData().getEventReport().getViewUserPage();
                    if (!isViewUserPage) {
                        return;
                    }
                    break;

                case "viewPostImage":
                    boolean isViewPostImage = userConfig.getData().getEventReport().getViewPostImage();
                    if (!isViewPostImage) {
                        return;
                    }
                    break;

                case "requestTsList":
                    boolean isRequestTsList = userConfig.getData().getEventReport().getRequestTsList();
                    if (!isRequestTsList) {
                        return;
                    }
                    break;

                case "viewImList":
                    boolean isViewImList = userConfig.getData().getEventReport().getViewImList();
                    if (!isViewImList) {
                        return;
                    }
                    break;

                // eventTypeName only ever returns the five names handled above, so this branch is
                // never reached; it still stops any other name from being sent.
                default:
                    return;
            }
            // Posted with no callbacks and loading turned off; the caller's params are added after
            // eventName.
            ApiRequest.builder().setUrl(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.eventReport).addParam("eventName", eventType).addParams(params).setLoading(false).build().post();
        }
    }

    /**
     * Maps the numeric event codes 0 to 4 to the names that the event switches use; any other code
     * gives null.
     */
    public static String eventTypeName(int type) {
        switch (type) {
            case 0:
                return "viewUserPage";
            case 1:
                return "viewPostImage";
            case 2:
                return "viewImList";
            case 3:
                return "activeInApp";
            case 4:
                return "requestTsList";
            default:
                return null;
        }
    }

    /**
     * Loads both config responses with one shared, cleared parameter map and delivers them together.
     */
    public static Disposable loadConfig(CallEventListener listener) {
        // The shared parameter map from ApiProvider is cleared so that neither GET carries entries
        // left by an earlier request. Both requests then use this same instance.
        ApiService service = ApiProvider.getApiService();
        WeakHashMap<String, Object> params = ApiProvider.getParams();
        params.clear();
        ApiConfig config = ApiConfig.INSTANCE;
        // zip emits once both GETs have emitted, combining the gift list and wallet bodies into
        // one map. An error from either request goes to notifyError instead.
        return Observable.zip(
                service.get(config.getApiBaseUrl() + ApiPaths.giftList, params),
                service.get(config.getApiBaseUrl() + ApiPaths.wallet, params),
                (first, last) -> {
                    return buildParams(first, last);
                }).compose(SchedulerUtil.getSchedulerTransformer()).subscribe(listener::onSuccess, e -> {
            notifyError(listener, e);
        });
    }

    public static Map buildParams(String first, String last) throws Exception {
        // The keys are the path constants themselves, so consumers look up each body by the path
        // it came from.
        Map map = new HashMap();
        map.put(ApiPaths.giftList, first);
        map.put(ApiPaths.wallet, last);
        return map;
    }

    public static void notifyError(CallEventListener listener, Throwable e) throws Exception {
        // Every loadConfig failure is reported with code -1 and the throwable's message.
        listener.onError(-1, e.getMessage());
    }
}
