/*
 * Gathers device identifiers and descriptors, persists them through SettingsStore and hands each
 * one to the shared sender object held by SdkGlobal. collectDeviceIds reads each value from
 * storage and queries the system only when it is missing, so a value collected once is reused on
 * later runs. The Amazon advertising id is also cached in a static field, so repeated lookups skip
 * the system settings read. markRefreshInstall sets the three flags that RefreshInstallChecker
 * requires together.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

import com.reyun.solar.engine.utils.store.AndroidIdUtil;

import app.util2.DataStore;
import app.util2.CommonUtils;
import app.sdk.SdkGlobal;
import app.tracking2.AdIdState;

public class DeviceIdCollector {
    /**
     * Process-wide cache of the last advertising id read; it starts empty and is shared by every
     * caller.
     */
    public static String amazonId = "";

    public static void markRefreshInstall() {
        AdIdState paramDeviceInfo = SdkGlobal.getInstance().getSender();
        // Both sender flags and the persisted flag must be set for
        // RefreshInstallChecker.isRefreshInstall to return true.
        paramDeviceInfo.setAmazonRefresh(true);
        paramDeviceInfo.setUuidRefresh(true);
        DataStore.getInstance().putBoolean("is_refresh_install", true);
    }

    public static String getAmazonId(Context paramContext) {
        // When restricted, no system read happens and the cached value returns as is, possibly
        // empty.
        if (CommonUtils.isRestricted(paramContext)) {
            return amazonId;
        }
        if (CommonUtils.isNotEmpty(amazonId)) {
            return amazonId;
        }
        try {
            // Settings.Secure.getString returns null when the setting is absent, so amazonId can
            // become null here.
            amazonId = Settings.Secure.getString(SdkGlobal.getInstance().getAppContext().getContentResolver(), "advertising_id");
        } catch (Exception exception) {
            SdkGlobal.getInstance().getErrorReporter().logWarning("SolarEngineSDK.DomainSameDeviceUtil", "Not supporting obtaining AmazonId");
        }
        return amazonId;
    }

    // Each value is read from storage first and only collected and stored when missing
    public static void collectDeviceIds(Context paramContext) {
        String str2 = SettingsStore.getString("amazonId", "");
        // The Amazon id is stored under two keys: "_amazon_id" in DataStore only when non-empty,
        // and "amazonId" in SettingsStore even when empty.
        if (CommonUtils.isEmpty(str2) && CommonUtils.isContextAvailable(paramContext)) {
            str2 = getAmazonId(paramContext);
            if (CommonUtils.isNotEmpty(str2)) {
                DataStore.getInstance().putStringValue("_amazon_id", str2);
            }
            SettingsStore.putString2("amazonId", str2);
        }
        SdkGlobal.getInstance().getSender().setAmazonId(str2);
        // UUID is only read here, never created, so an empty stored value reaches the sender
        // unchanged.
        String str3 = SettingsStore.getString("UUID", "");
        SdkGlobal.getInstance().getSender().setUuid(str3);
        str2 = SettingsStore.getString("android_id", "");
        if (CommonUtils.isEmpty(str2) && CommonUtils.isContextAvailable(paramContext)) {
            str2 = AndroidIdUtil.aasdds(paramContext);
            SettingsStore.putString2("android_id", str2);
        }
        SdkGlobal.getInstance().getSender().setAndroidId(str2);
        // Unlike the two ids above, the remaining descriptors are collected without a context
        // check.
        str2 = SettingsStore.getString("ua", "");
        if (CommonUtils.isEmpty(str2)) {
            str2 = OsUtil.getUserAgent();
            SettingsStore.putString2("ua", str2);
        }
        SdkGlobal.getInstance().getSender().setUserAgent(str2);
        str2 = SettingsStore.getString("manufacturer", "");
        if (CommonUtils.isEmpty(str2)) {
            str2 = OsUtil.getManufacturer();
            SettingsStore.putString2("manufacturer", str2);
        }
        SdkGlobal.getInstance().getSender().setManufacturer(str2);
        str2 = SettingsStore.getString("os_version", "");
        if (CommonUtils.isEmpty(str2)) {
            str2 = OsUtil.getOsVersion();
            SettingsStore.putString2("os_version", str2);
        }
        SdkGlobal.getInstance().getSender().setOsVersion(str2);
        // The key keeps the spelling "device_modle"; changing it would miss values already stored
        // under it.
        str2 = SettingsStore.getString("device_modle", "");
        if (CommonUtils.isEmpty(str2)) {
            str2 = OsUtil.getDeviceBrandModel();
            SettingsStore.putString2("device_modle", str2);
        }
        SdkGlobal.getInstance().getSender().setDeviceModel(str2);
    }

    // True when the "limit_ad_tracking" setting is not 0, null when it cannot be read
    public static Boolean isLimitAdTracking() {
        try {
            // getInt without a default throws when the setting does not exist, which the catch
            // turns into null.
            return Settings.Secure.getInt(SdkGlobal.getInstance().getAppContext().getContentResolver(), "limit_ad_tracking") != 0;
        } catch (Exception exception) {
            SdkGlobal.getInstance().getErrorReporter().logWarning("SolarEngineSDK.DomainSameDeviceUtil", "Not supporting obtaining AmazonId");
            return null;
        }
    }
}
