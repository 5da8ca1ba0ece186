/*
 * Bootstraps the application process and keeps app-wide state in static and instance fields that
 * other code reads through getters. In onCreate, only the process whose name equals the package
 * name goes on to store the singleton, configure the HTTP stacks and the IM SDK, run first-launch
 * and main-process setup, open the Room database and start the endpoint selector. Values such as
 * the current user, device id, channel name, locale and cache directory are filled lazily from
 * CacheUtils or the platform on first access and then held in memory. attachBaseContext runs
 * before onCreate and resets the cached locale and two singletons before choosing a localized
 * context. Custom IM notifications are parsed and routed to system notifications, LiveDataBus
 * topics or MergedNotificationDispatcher.
 */
package com.syveza.app.mvp.application;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.multidex.MultiDex;
import androidx.room.Room;

import app.sdk.SolarTracker;

import app.api2.UserApi;

import app.cylatix.db.AppDatabase;
import app.cylatix.syveza.bus.LiveDataBus;
import app.cylatix.syveza.chatroom.ChatRoomRepository;
import app.cylatix.syveza.chatroom.manager.ChatRoomManager;
import app.cylatix.syveza.endpoint.SmartWeightEndpointSelectorLauncher;
import app.cylatix.syveza.entity.AppJsonConfig;
import app.cylatix.syveza.entity.CallEntity;
import app.cylatix.syveza.entity.base.DataResponse;
import app.cylatix.syveza.pixeleventreport.PixelEventManager;
import app.cylatix.syveza.util.GlobalLiveDataBusUtils;
import app.cylatix.syveza.util.MergedNotificationDispatcher;
import app.duoyo.bolo.R;

import auth.AuthStore;

import callback.ResultCallback;

import com.base.common.base.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syveza.app.im.custom.CustomAttachParser;
import com.syveza.app.im.custom.SystemNoticeBean;
import com.syveza.app.im.push.ImWebsocketEventHandler;
import com.syveza.app.mvp.bean.LoginBean;
import com.syveza.app.mvp.bean.MessageSettingBean;
import com.syveza.app.mvp.bean.MyUserBean;
import com.syveza.app.mvp.bean.RechargeBean;
import com.syveza.app.mvp.bean.UserBean;
import com.syveza.app.mvp.bean.UserConfigBean;
import com.syveza.app.mvp.ui.activity.IMPushArrayActivity;
import com.syveza.app.mvp.view.AppRefreshHeader;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NosTokenSceneConfig;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.ChatRoomAuthProvider;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.config.ApiConfig;

import executor.BackgroundExecutor;

import host.HostConfig;

import http.RetrofitClient;

import interceptor.RequestInterceptor;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import language.LanguageConfig;
import language.LocaleContextFactory;
import language.LocaleMapper;

import network.NetworkConfig;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import support.CacheDirResolver;
import app.syveza.core.DateFormatter;
import app.syveza.core.ForegroundTracker;
import app.syveza.core.HeartbeatScheduler;
import app.syveza.core.InstallReferrerHelper;
import app.syveza.core.NotificationHelper;
import app.syveza.core.PaymentEventTracker;
import app.syveza.core.StartupConfig;

import utils.CacheUtils;
import utils.DebugLog;
import util.JsonUtil;
import utils.StringUtils;

/**
 * Static helpers here that read instance (createNotificationChannel, getChannelName,
 * createStatusBarConfig, getCacheDirPath) need onCreate to have assigned it first. The
 * CameraXConfig.Provider interface lets CameraX take its configuration from getCameraXConfig.
 */
public class MyApplication extends BaseApplication implements CameraXConfig.Provider {
    /**
     * Stays null in any process that fails the process-name check in onCreate.
     */
    public static MyApplication instance;
    /**
     * Built in onCreate with fallbackToDestructiveMigration, so a schema change with no matching
     * migration drops the stored data instead of failing.
     */
    public AppDatabase database;
    public AppJsonConfig jsonConfig;
    /**
     * Filled by getLocale and cleared to null in attachBaseContext so the next read re-reads the
     * stored language.
     */
    public static Locale locale;

    /**
     * Starts true and is replaced by fetchMessageSettings with the cached or freshly fetched
     * setting; it stays true while no settings have been read.
     */
    public static boolean imMessageNotifEnabled = true;
    public static String cacheDir;

    static {
        // Runs once when the class loads, so every SmartRefreshLayout created afterwards that sets
        // no header or footer of its own gets the ones built below.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
    }

    /**
     * Created on first call and reused afterwards; onCreate calls this to start the selector.
     */
    public static SmartWeightEndpointSelectorLauncher getEndpointSelectorLauncher() {
        if (endpointSelectorLauncher == null)
            endpointSelectorLauncher = new SmartWeightEndpointSelectorLauncher();
        return endpointSelectorLauncher;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static UserBean currentUser;
    public static SmartWeightEndpointSelectorLauncher endpointSelectorLauncher;
    public UserConfigBean userConfig;
    public CallEntity callEntity;
    public boolean pushEnabled = true;
    public boolean liveEnabled = false;
    public boolean defaultEnabled = true;
    public String recordCodec = "H.264";
    public String liveCodec = "H.264";
    public String deviceToken = null;

    public List<RechargeBean.RechargeItemBean> rechargeItems;
    public List<RechargeBean.RechargeItemBean> rechargeOptions;

    public static int sessionCode = -1;
    /**
     * An empty channelName means the manifest value has not been read yet; the two id caches start
     * null and are filled by their getters.
     */
    public static String channelName = "", androidIdCache, deviceIdCache;


    /**
     * Reads the platform Android ID once through the app context; a null result is not cached, so
     * the next call asks again.
     */
    public static String getAndroidId() {
        if (androidIdCache == null) {
            androidIdCache = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidIdCache;
    }

    /**
     * Passing a null KeyStore makes the factory use the platform's default CA store. On failure an
     * empty array is returned, which onCreate checks before installing anything.
     */
    public static TrustManager[] createTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
            return new TrustManager[0];
        }
    }

    /**
     * Returns null when TLS is unavailable or init fails; onCreate then leaves OkHttp's own socket
     * factory in place.
     */
    public static SSLSocketFactory createSslSocketFactory(TrustManager[] trustManagers) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hands the check to the platform's default hostname verifier with no extra rules.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Notification channels exist only from Android O, so older versions skip this entirely. The
     * channel "high_system" uses high importance with lights, vibration, a badge and a custom
     * sound.
     */
    public static void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notifyMgr = (NotificationManager) instance.getSystemService(NOTIFICATION_SERVICE);

            // Built from the package name and a raw resource identifier; createStatusBarConfig
            // builds the same URI for IM notifications.
            Uri soundUri = Uri.parse("android.resource://" + instance.getPackageName() + "/2131820550");
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            NotificationChannel notifyChannel = new NotificationChannel("high_system",
                    "App Notification", NotificationManager.IMPORTANCE_HIGH);
            notifyChannel.enableLights(true);
            notifyChannel.setLightColor(Color.RED);
            notifyChannel.enableVibration(true);
            notifyChannel.setShowBadge(true);
            notifyChannel.setSound(soundUri, audioAttributes);

            notifyMgr.createNotificationChannel(notifyChannel);
        }
    }

    /**
     * The layout argument is ignored; every list gets a new AppRefreshHeader.
     */
    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new AppRefreshHeader(context);
    }

    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context);
    }

    /**
     * Reads CHANNEL_NAME from the application's manifest meta-data and caches it in channelName.
     * If the package lookup fails, "" is returned without caching, so the next call tries again.
     */
    public static String getChannelName() {
        if (StringUtils.isEmpty(channelName)) {
            try {
                return channelName = instance.getPackageManager()
                        .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("CHANNEL_NAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "";
            }
        }
        return channelName;
    }

    /** The app version that a login request is sent with. */
    public String getClientInfo() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    /**
     * Looks up the user in order: the in-memory user if its id is above 0, then the cached
     * "user_info" JSON, then the cached login JSON. A cached entry whose data is null gives null;
     * with both caches empty a fresh UserBean is returned but not stored. For example, a
     * currentUser with id 0 is treated as absent and re-read from the cache.
     */
    public static UserBean getCurrentUser() {
        if (currentUser != null && currentUser.getId() > 0)
            return currentUser;
        String json = CacheUtils.getString("user_info");
        if (StringUtils.isNotEmpty(json)) {
            MyUserBean userBean = JsonUtil.fromJson(json, MyUserBean.class);
            if (userBean.getData() == null)
                return null;
            currentUser = userBean.getData().getUser();
            return currentUser;
        }

        String login = CacheUtils.getString("login_user_token");
        if (StringUtils.isNotEmpty(login)) {
            LoginBean loginBean = JsonUtil.fromJson(login, LoginBean.class);
            if (loginBean.getData() == null)
                return null;
            currentUser = loginBean.getData().getUser();
            return currentUser;
        }
        return new UserBean();
    }

    @SuppressLint("HardwareIds")
    public synchronized static String getRegistrationId() {
        if (StringUtils.isEmpty(deviceIdCache)) {
            String deviceId = CacheUtils.getString("device_id");
            if (deviceId == null || deviceId.length() == 0) {
                String androidId = getAndroidId();
                if (androidId == null || androidId.length() == 0) {
                    String ua = System.getProperty("http.agent");
                    // Spaces are stripped from the brand, so a brand "Acme Phone" contributes
                    // "AcmePhone".
                    deviceId = android.os.Build.BRAND.replace(" ", "")
                            + com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(ua + System.currentTimeMillis());
                } else {
                    deviceId = android.os.Build.BRAND.replace(" ", "") + androidId;
                }
                // Caps the id at 50 characters; a 6-letter brand plus a 16-character Android ID
                // gives 22 and is kept whole.
                if (deviceId.length() > 50) {
                    deviceId = deviceId.substring(0, 50);
                }
                CacheUtils.putString("device_id", deviceId);
            }
            deviceIdCache = deviceId;
        }
        return deviceIdCache;
    }

    /**
     * Does nothing when no login token is cached. Cached settings under the StartupConfig key are
     * used first; otherwise the settings are fetched and the raw response cached, so later calls
     * need no request. A failed fetch leaves imMessageNotifEnabled unchanged.
     */
    public void fetchMessageSettings() {
        if (StringUtils.isEmpty(CacheUtils.getString("login_user_token"))) return;
        String msgSettingsJson = CacheUtils.getString(StartupConfig.getInstance().getImMessageKey());

        if (StringUtils.isNotEmpty(msgSettingsJson)) {
            MessageSettingBean settings = JsonUtil.fromJson(msgSettingsJson, MessageSettingBean.class);
            imMessageNotifEnabled = settings.getData().getNotifImMessage();
        } else {
            UserApi.fetchSettings(new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    CacheUtils.putString(StartupConfig.getInstance().getImMessageKey(), response);
                    MessageSettingBean settings = JsonUtil.fromJson(response, MessageSettingBean.class);
                    imMessageNotifEnabled = settings.getData().getNotifImMessage();
                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex must be installed before any class from a secondary dex file is loaded, so it
        // comes first.
        MultiDex.install(base);
        // These three are reset here so state built under an earlier context does not carry over
        // into the language chosen below.
        locale = null;
        AuthStore.instance = null;
        DateFormatter.instance = null;
        // The system-default setting passes the base context through unchanged; any other language
        // wraps it in a localized context, and if building that throws, the plain base context is
        // used so startup still proceeds.
        int languageInt = CacheUtils.getLanguage(base, LanguageConfig.languageKey, LanguageConfig.systemDefault);
        if (languageInt == LanguageConfig.systemDefault) {
            super.attachBaseContext(base);
        } else {
            try {
                super.attachBaseContext(LocaleContextFactory.createLocalizedContext(base, languageInt));
            } catch (Exception e) {
                super.attachBaseContext(base);
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the running processes for the given pid and returns its name, or null when the list is
     * unavailable or the pid is not found; onCreate treats null as not the main process.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses == null) return null;

        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) return appProcess.processName;
        }
        return null;
    }

    /**
     * In RxJava 2, an error with no subscriber left to receive it goes to this global handler;
     * with none installed it is sent to the thread's uncaught-exception handler.
     */
    public final void initRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(throwable -> handleRxError(throwable));
    }

    /**
     * Unwraps one level of UndeliverableException, then sorts by type. IO and interrupt errors are
     * dropped, since they commonly follow a disposed network call. NullPointerException,
     * IllegalArgumentException and IllegalStateException go to the current thread's
     * uncaught-exception handler; anything else is only logged.
     */
    public static void handleRxError(Throwable throwable) throws Exception {
        if (throwable instanceof UndeliverableException) {
            throwable = throwable.getCause();
        }
        if (throwable instanceof IOException) return;
        if (throwable instanceof InterruptedException) return;

        if (throwable instanceof NullPointerException
                || throwable instanceof IllegalArgumentException) {
            // requireNonNull throws its own NullPointerException when the thread has no handler
            // set.
            Objects.requireNonNull(Thread.currentThread().getUncaughtExceptionHandler())
                    .uncaughtException(Thread.currentThread(), throwable);
            return;
        }
        if (throwable instanceof IllegalStateException) {
            Objects.requireNonNull(Thread.currentThread().getUncaughtExceptionHandler())
                    .uncaughtException(Thread.currentThread(), throwable);
            return;
        }
        DebugLog.log("Undeliverable exception");
    }

    /**
     * An instance method that writes the static field, so the new user is seen through every
     * static reader.
     */
    public void setCurrentUser(UserBean currentUser) {
        MyApplication.currentUser = currentUser;
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * autoSelectPushType lets the IM SDK choose the push channel itself; the certificate name
     * identifies the FCM credentials registered with the IM service.
     */
    public final MixPushConfig createMixPushConfig() {
        MixPushConfig config = new MixPushConfig();
        config.autoSelectPushType = true;
        config.fcmCertificateName = "YOUR_FCM_CERTIFICATE_NAME";
        return config;
    }


    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();
        // Only the process named after the package runs the setup below; any other process of the
        // app returns here, leaving instance null.
        if (!getPackageName().equals(getProcessName(this, android.os.Process.myPid()))) return;
        // Assigned before the SDK setup because createSdkOptions and createStatusBarConfig read
        // instance.
        instance = this;
        // Configures the shared network layer with the current base URL and an AuthStore
        // interceptor.
        NetworkConfig.getInstance(this).setBaseUrl(ApiConfig.INSTANCE.getCurrentBaseUrl())
                .addInterceptor(new AuthStore()).init();

        // getLoginInfo returns null unless a complete cached login exists, in which case the SDK
        // starts without logging in.
        NIMClient.init(this, getLoginInfo(), createSdkOptions());

        // The "is_agree_agreement" flag marks the first launch: it is set at once, so the channel
        // creation and device-id generation below run only on that launch.
        if (!CacheUtils.getBoolean("is_agree_agreement", false)) {
            CacheUtils.putBoolean("is_agree_agreement", true);
            createNotificationChannel();
            if (NIMUtil.isMainProcess(this)) getRegistrationId();
        }

        // Main-process-only services, the foreground tracker and the heartbeat schedule are
        // registered here.
        if (NIMUtil.isMainProcess(this)) {

            initMainProcessServices();
            registerActivityLifecycleCallbacks(new ForegroundTracker());
            HeartbeatScheduler.scheduleHeartbeat();
        }

        initRxErrorHandler();

        // A separate OkHttp client for Retrofit: AuthStore runs as an application interceptor once
        // per call, while RequestInterceptor runs as a network interceptor on each request
        // actually sent, redirects included.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new AuthStore());
        clientBuilder.addNetworkInterceptor(new RequestInterceptor());

        TrustManager[] trustManagers = createTrustManagers();
        SSLSocketFactory sslSocketFactory = createSslSocketFactory(trustManagers);

        // The custom TLS setup is applied only when at least one trust manager exists and the
        // socket factory was built; the first trust manager is cast to X509TrustManager as OkHttp
        // requires.
        if (Arrays.stream(trustManagers).findAny().isPresent() && sslSocketFactory != null) {
            clientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
        }
        clientBuilder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));

        // Retrofit tries converters in the order added, so Scalars handles String and primitive
        // bodies before Gson handles the rest.
        RetrofitClient.INSTANCE.getInstance().init(new Retrofit.Builder()
                .baseUrl(HostConfig.INSTANCE.getBaseUrl())
                .client(clientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()));

        database = Room.databaseBuilder(this, AppDatabase.class, "duoyo").fallbackToDestructiveMigration().build();

        // The key comes from SharedPreferences under "solar_key", falling back to the built-in
        // default when none is stored.
        String solarKey = com.blankj.utilcode.util.SPUtils.getInstance().getString("solar_key", "YOUR_SOLAR_APP_KEY");
        SolarTracker.getInstance().preInit(this, solarKey);
        try {
            // An interrupt while starting the selector is printed and ignored so onCreate still
            // completes.
            getEndpointSelectorLauncher().startSmartEndpointSelector();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the IM SDK options: notification behaviour, user and avatar lookup for notifications,
     * push, server endpoints, chat-room token refresh and upload token lifetimes.
     */
    public final SDKOptions createSdkOptions() {
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = createStatusBarConfig(true);
        options.preloadAttach = true;
        options.sessionReadAck = true;

        // Returning null for user info and display name leaves the SDK to its own defaults; only
        // the avatar is supplied.
        UserInfoProvider provider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String s, String s1, SessionTypeEnum sessionTypeEnum) {
                return null;
            }

            // Finds the sender through the recent-contact record, then loads their avatar with
            // Glide and blocks on the future for a 100×100 bitmap. Any load error yields null, so
            // the notification shows without an avatar.
            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                // A session with no recent contact yet has no avatar to show.
                RecentContact contact = NIMClient.getService(MsgService.class).queryRecentContact(sessionId, sessionType);
                if (contact == null) return null;
                UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(contact.getFromAccount());
                if (userInfo != null) {
                    try {
                        return Glide.with(MyApplication.this).asBitmap().load(userInfo.getAvatar())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).submit(100, 100).get();
                    } catch (Exception e) {
                    }
                }
                return null;
            }

            // An empty title is returned for every message.
            @Override
            public String getDisplayTitleForMessageNotifier(IMMessage message) {
                return "";
            }
        };

        options.userInfoProvider = provider;

        options.useXLog = false;
        options.notifyStickTopSession = true;
        // asyncInitSDK lets SDK initialization finish off the calling thread; disableAwake below
        // turns off waking the app's other components.
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.mixPushConfig = createMixPushConfig();
        options.disableAwake = true;
        options.appKey = "YOUR_NIM_APP_KEY";

        // Points the SDK at a fixed long-link, LBS and NOS upload/download setup instead of its
        // built-in defaults.
        ServerAddresses serverAddresses = new ServerAddresses();
        options.serverConfig = serverAddresses;
        serverAddresses.defaultLink = "link-sg.netease.im:7000";
        serverAddresses.lbs = "https://lbs.netease.im/lbs/conf.jsp";
        serverAddresses.nosUploadLbs = "http://wannos.127.net/lbs";
        serverAddresses.nosUploadDefaultLink = "https://nosup-hz1.127.net";
        serverAddresses.nosDownloadUrlFormat = "{bucket}-nosdn.netease.im/{object}";
        serverAddresses.nosUpload = "nosup-hz1.127.net";
        serverAddresses.nosSupportHttps = true;

        // Called by the SDK when a chat-room token needs renewing. The Retrofit call runs
        // synchronously with execute(), blocking the caller; a null body or any exception gives
        // null.
        ChatRoomAuthProvider authProvider = new ChatRoomAuthProvider() {
            @Override
            public String getToken(String roomId, String account, String oldToken) {
                ChatRoomRepository repository = ChatRoomManager.Companion.getInstance().getRepository();

                try {
                    Response<DataResponse<String>> response = repository.refreshRtcTokenCall().execute();
                    if (response.body() != null) {
                        return response.body().getData();
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
        };

        options.chatroomAuthProvider = authProvider;

        // Lifetimes for the default upload tokens of the IM scene and the profile scene, set to 7
        // and 0.
        NosTokenSceneConfig tokenSceneConfig = new NosTokenSceneConfig();
        tokenSceneConfig.updateDefaultIMSceneExpireTime(7);
        tokenSceneConfig.updateDefaultProfileSceneExpireTime(0);

        options.mNosTokenSceneConfig = tokenSceneConfig;

        return options;
    }

    /**
     * Created empty on first read if no config has been set.
     */
    public AppJsonConfig getJsonConfig() {
        if (jsonConfig == null)
            this.jsonConfig = new AppJsonConfig();
        return jsonConfig;
    }

    /**
     * Resolved once through CacheDirResolver and shared statically; needs instance to be set.
     */
    public String getCacheDirPath() {
        if (StringUtils.isEmpty(cacheDir)) {
            cacheDir = CacheDirResolver.resolve(instance);
        }
        return cacheDir;
    }

    /**
     * The stored language maps to a Locale through LocaleMapper; the system-default setting
     * captures Locale.getDefault() at first call. The result stays cached until attachBaseContext
     * clears it.
     */
    public static Locale getLocale() {
        if (locale == null) {
            int language = CacheUtils.getLanguage(LanguageConfig.languageKey, LanguageConfig.systemDefault);
            if (language == LanguageConfig.systemDefault) {
                locale = Locale.getDefault();
            } else {
                locale = LocaleMapper.toLocale(language);
            }
        }
        return locale;
    }

    public void setJsonConfig(AppJsonConfig jsonConfig) {
        this.jsonConfig = jsonConfig;
    }

    /**
     * Returns null unless the cached login JSON has data, a user, an info block and an IM login
     * token; otherwise pairs the user's IM username with that token.
     */
    public final LoginInfo getLoginInfo() {
        String json = CacheUtils.getString("login_user_token");
        if (StringUtils.isNotEmpty(json)) {
            LoginBean userBean = JsonUtil.fromJson(json, LoginBean.class);
            if (userBean == null || userBean.getData() == null || userBean.getData().getUser() == null) {
                return null;
            }

            if (userBean.getData().getInfo() == null || userBean.getData().getInfo().getImLoginToken() == null) {
                return null;
            }

            return new LoginInfo(userBean.getData().getUser().getImUsername(), userBean.getData().getInfo().getImLoginToken());
        }

        return null;
    }

    /**
     * Notifications fold per contact and flash a green LED 1000 ms on and 1500 ms off. shouldRing
     * decides whether the sound plays; the sound URI is the same one the high_system channel uses,
     * and reading instance requires onCreate to have set it.
     */
    public StatusBarNotificationConfig createStatusBarConfig(boolean shouldRing) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = IMPushArrayActivity.class; // 点击通知栏跳转的Activity
        config.notificationSmallIconId = R.mipmap.km;
        config.notificationFoldStyle = NotificationFoldStyle.CONTACT;

        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        // 通知铃声的uri字符串
        config.ring = shouldRing;
        config.notificationSound = "android.resource://" + instance.getPackageName() + "/2131820550";

        return config;
    }

    /**
     * When no advertising id is cached, a new thread fetches it, because the lookup blocks, then
     * caches it and reports activation with whether an id was obtained. Since nothing is cached
     * when the lookup fails, a later launch tries and reports again; once an id is stored this
     * step is skipped.
     */
    public final void initMainProcessServices() {
        String oaid = CacheUtils.getString("oaid");
        if (StringUtils.isEmpty(oaid)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean activate = false;
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.this);
                        if (adInfo.getId() != null && adInfo.getId().length() > 0) {
                            activate = true;
                            CacheUtils.putString("oaid", adInfo.getId());
                        }
                    } catch (Exception e) {
                    }
                    boolean finalActivate = activate;
                    // The activation request is handed to a BackgroundExecutor with the outcome of
                    // the lookup.
                    new BackgroundExecutor().execute(() -> UserApi.activateDevice(finalActivate, null));
                }
            }).start();
        }

        InstallReferrerHelper.fetchInstallReferrer();

        //注册拓展消息类型
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Custom notifications are observed only after the custom attachment parser is registered.
        observeCustomNotifications(BaseApplication.getAppContext());
        GlobalLiveDataBusUtils.INSTANCE.register();
        PixelEventManager.Companion.getMyself().init();
        PaymentEventTracker.ensureInitialized();

        ImWebsocketEventHandler.registerEventBusListener();
    }

    /**
     * The true argument registers the observer; each incoming notification is passed with the
     * given context to handleCustomNotification.
     */
    public final void observeCustomNotifications(Context context) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification ->
                handleCustomNotification(context, customNotification), true);
    }

    /**
     * Parses the notification content as JSON. With no "content" string, a notification that has
     * no option or has silent true is shown as a system notification, and a "system" type also
     * posts update_system_unread. When silent is false, its "data" object is posted on a topic
     * built from its type. A non-empty "content" is treated as an array of merged items; any parse
     * error ends processing silently.
     */
    public static void handleCustomNotification(Context context, CustomNotification notification) {
        DebugLog.log("自定义系统通知" + "+" + JsonUtil.toJson(notification));

        try {
            JSONObject content = new JSONObject(notification.getContent());
            String itemList = content.optString("content");
            if (TextUtils.isEmpty(itemList)) {

                JSONObject option = content.optJSONObject("option");
                // 没有option时按silent=true处理
                boolean hasOption = option == null || option.optBoolean("silent", true);
                // Only an option whose silent is explicitly false reaches the else branch.
                if (hasOption) {
                    //并且必须true才弹通知
                    NotificationHelper.showSystemNotification(context, notification);
                    SystemNoticeBean systemNoticeBean = JsonUtil.fromJson(notification.getContent(), SystemNoticeBean.class);
                    if (systemNoticeBean != null && systemNoticeBean.getType() != null && systemNoticeBean.getType().equals("system"))
                        LiveDataBus.INSTANCE.with("update_system_unread").postValue(true);
                } else {
                    JSONObject data = content.getJSONObject("data");
                    // A type "gift" would post on the topic "NIM/gift"; a missing "data" or "type"
                    // throws and is swallowed below.
                    String type = "NIM/"+content.getString("type");
                    LiveDataBus.INSTANCE.with(type).postValue(data.toString());
                }

            } else {
                // Each item with tp 1 is dispatched with its body type, its "tx" value as user id
                // and the body JSON; other tp values are skipped.
                JSONArray parM = new JSONArray(itemList);

                for (int i = 0; i < parM.length(); i++) {
                    JSONObject itemObject = parM.getJSONObject(i);
                    // A missing tp, body or field throws, which stops the loop and drops the
                    // remaining items.
                    if (1 == itemObject.getInt("tp")) {
                        JSONObject bodyObject = itemObject.getJSONObject("body");
                        String bodyType = bodyObject.getString("type");
                        String userId = itemObject.getString("tx");
                        MergedNotificationDispatcher.INSTANCE.dispatch(bodyType, userId, bodyObject.toString());
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }
}
