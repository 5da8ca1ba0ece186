/*
 * Reads the device IMEI through the system TelephonyManager and returns null instead of throwing
 * whenever it cannot be read.
 */
package app.syveza.core;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.base.common.base.BaseApplication;

public class DeviceUtil {
    /**
     * API 29+ will get null
     */
    public static String getImei() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            return tm.getImei();
        } catch (Exception ex) {
            return null;
        }
    }
}
