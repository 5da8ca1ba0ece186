/*
 * Reads the active network from ConnectivityManager to answer two questions: is a connection up,
 * and what kind is it, as a short label. isNetworkAvailable and isNetworkConnected run the same
 * check as isConnected under other names. Failures lean opposite ways: the connected check answers
 * true when the state cannot be read, while the type answers "NONE" without a ConnectivityManager
 * and "UNKNOWN" on an exception.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.sdk.SdkGlobal;

/**
 * Network state for the attribution SDK. Without a ConnectivityManager the device counts as
 * connected.
 */
public final class NetworkHelper {

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network counts as disconnected, and so does a network that exists but is
            // not connected yet.
            return info != null && info.isConnected();
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
            return true;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /**
     * "NONE", "WIFI", "ETHERNET", "2G", "3G", "4G", "5G" or "UNKNOWN".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            // Wi-Fi and Ethernet are decided by the network type before the subtype is read,
            // because the subtype switch below grades cellular links.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return "ETHERNET";
            }
            // The subtype picks the generation: an LTE link gives "4G", NETWORK_TYPE_HSPAP gives
            // "3G", and any subtype not listed gives "UNKNOWN".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "UNKNOWN";
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
            return "UNKNOWN";
        }
    }
}
