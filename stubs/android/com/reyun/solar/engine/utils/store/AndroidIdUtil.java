// Stand-in for com.reyun.solar.engine.utils.store.AndroidIdUtil of the Reyun SolarEngine SDK (not served;
// the copy calls its obfuscated member aasdds): reads the device's Android id.
package com.reyun.solar.engine.utils.store;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdUtil {

    /** The Android id of the device, or "" without a context or when it can't be read. */
    public static String aasdds(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
