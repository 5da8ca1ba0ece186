/*
 * Process-wide entry point that gates and routes tracking calls. initialize runs its body only
 * once, substitutes a default SdkConfig when none is given, and hands setup to SdkGlobal.
 * trackEvent drops events unless the enable flag passes CheckUtil, then sends them to SdkGlobal's
 * dispatcher; trackPurchase goes through it too. The initialization and tracking methods are
 * synchronized on the single instance, so calls from lifecycle, timer and handler threads run one
 * at a time.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.StartupConfig;
import app.core.RefreshInstallChecker;
import app.report.EventReporter;
import app.util2.CheckUtil;
import app.util2.CommonUtils;
import app.tracking2.PurchaseEvent;

public final class SolarTracker {

    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Read by trackEvent and by the lifecycle tracker; nothing in this class sets it.
     */
    public volatile boolean _sdkEnable = false;

    public static SolarTracker getInstance() {
        return SingletonHolder.getInstance();
    }
    @SuppressLint("LongLogTag")
    public synchronized void initialize(Context context, String appKey, String userId, SdkConfig sdkConfig, DistinctIdSetter distinctIdSetter) {
        Log.d("SolarEngineSDK.SolarEngine",
                "SolarEngineSDK Version:1.2.9.6,initialize: appKey = " + appKey + ",userId = " + userId);
        // The compare-and-set lets only the first call through; later calls log an error and
        // return even with different arguments.
        if (!initialized.compareAndSet(false, true)) {
            Log.e("SolarEngineSDK.SolarEngine", "Please do not call init repeatedly");
            return;
        }

        SdkConfig publicConfig;
        if (CommonUtils.isNull(sdkConfig)) {
            publicConfig = new SdkConfig.SdkConfigBuilder().build();
        } else {
            publicConfig = sdkConfig;
        }

        SdkGlobal.getInstance().init(context,appKey,userId,publicConfig,distinctIdSetter);
    }


    /**
     * Every tracked event, including lifecycle and purchase events, passes through this gate.
     */
    public synchronized void trackEvent(TrackEvent normalEvent) {
        if (!CheckUtil.isSdkActive(this._sdkEnable)) {
            return;
        }

        // impression events are also reported separately
        if (CommonUtils.isNotNull(normalEvent) && normalEvent.getTrackEventType().getTrackEventName().equals("_appImp")) {
            StartupConfig.reportAppImpression(normalEvent);
        }

        SdkGlobal.getInstance().getTrackDispatcher().dispatch(normalEvent);
    }


    public void reportImmediately(){
        // The cached upload is scheduled only when the SDK passes the initialization check and
        // RefreshInstallChecker reports a refresh install.
        if (CheckUtil.checkInitialized(this._sdkEnable)){
            if(RefreshInstallChecker.isRefreshInstall()){
                SdkGlobal.getInstance().getLogger().info("SolarEngineSDK.SolarEngine", "SolarEngineSDK Version:1.2.9.6,reportEventImmediately!");
                EventReporter.getInstance().scheduleReportCachedNow();

            }
        }

    }
    @SuppressLint("LongLogTag")
    public synchronized void preInit(Context context, String appKey) {
        Log.d("SolarEngineSDK.SolarEngine", "SolarEngineSDK Version:1.2.9.6,preInit: appkey = " + appKey);
        PreInitManager preInitManager = new PreInitManager(context, appKey);
        preInitManager.preInit();
    }

    /**
     * An invalid model is dropped before logging. Order fields become the event's params and the
     * model's own JSON becomes its properties.
     */
    public synchronized void trackPurchase(PurchaseEvent sePurchaseEventModel) {
        if (!CheckUtil.isEventModelValid(sePurchaseEventModel)) {
            return;
        }

        SdkGlobal.getInstance().getLogger().info("SolarEngineSDK.SolarEngine",
                "SolarEngineSDK Version:1.2.9.6,trackPurchase: sePurchaseEventModel = " + sePurchaseEventModel.toString());

        TrackEvent normalEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_PURCHASE,
                "", null,
                CommonUtils.buildOrderJson(sePurchaseEventModel.getOrderId(), sePurchaseEventModel.getPayAmount(), sePurchaseEventModel.getCurrencyType(), sePurchaseEventModel.getPayType(),
                        sePurchaseEventModel.getProductId(), sePurchaseEventModel.getProductName(), sePurchaseEventModel.getProductNum(), sePurchaseEventModel.getPayStatus(),
                        sePurchaseEventModel.getFailReason()), sePurchaseEventModel.getJsonData());
        trackEvent(normalEvent);
    }


    @SuppressLint("LongLogTag")
    public synchronized void initializeWithoutUserId(Context context, String appKey, SdkConfig sdkConfig, DistinctIdSetter distinctIdSetter) {
        // An empty userId stands for no user; the same single-init rule applies.
        this.initialize(context, appKey, "", sdkConfig, distinctIdSetter);
    }

    /**
     * The instance is created when this holder class is first loaded, which the JVM does once and
     * thread-safely.
     */
    public static final class SingletonHolder {
        public static final SolarTracker INSTANCE = new SolarTracker();

        public static SolarTracker getInstance() {
            return INSTANCE;
        }
    }
}
