package app.util2;

import android.annotation.SuppressLint;
import android.util.Log;

import app.sdk.SdkGlobal;
import app.config.AdIdConfig;
import app.tracking2.EventModel;

/**
 * Sdk 方法调用的前置检查类
 */
public final class CheckUtil {

    /**
     * Sdk 业务方法调用的前置检查
     *
     * @param initialized 是否已完成 Sdk 配置初始化
     * @return true or false
     */
    public static boolean isSdkActive(boolean initialized) {
        // 检查是否已初始化 Sdk
        if (!checkInitialized(initialized)) {
            return false;
        }
        // 检查 Sdk 功能状态配置是否已停用
        AdIdConfig adIdConfig = SdkGlobal.getInstance().getReportConfig();
        // A missing report config counts as active; only an explicit disabled flag stops the SDK.
        if (CommonUtils.isNotNull(adIdConfig) && adIdConfig.disabled) {
            return false;
        }
        return true;
    }

    /**
     * 检查上报事件 Model 是否为空
     *
     * @param model 上报事件 Model
     * @return true or false
     */
    public static boolean isEventModelValid(EventModel model) {
        if (CommonUtils.isNull(model)) {
            // Logs through the SDK's network options, unlike checkInitialized which uses Log
            // directly.
            SdkGlobal.getInstance().getNetOptions().logError("SolarEngineSDK.CheckUtil", "event model can not null");
            return false;
        }
        return true;
    }

    /**
     * 检查是否已初始化 Sdk
     *
     * @return true or false
     */
    @SuppressLint("LongLogTag")
    public static boolean checkInitialized(boolean initialized) {
        if (!initialized) {
            Log.e("SolarEngineSDK.CheckUtil", "please initialize the SDK first");
            return false;
        }
        return true;
    }
}
