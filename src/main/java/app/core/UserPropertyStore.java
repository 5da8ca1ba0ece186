/*
 * put reads the stored JSON, sets one key and writes the whole object back. synchronized makes
 * that read-modify-write atomic across threads calling put, so two keys set at the same time both
 * survive.
 */
package app.core;

import android.net.Uri;

import org.json.JSONObject;

import app.sdk.SdkGlobal;

/**
 * Device properties the SDK learns on the way (advertising ids "_gaid", "_oaid"), kept in the
 * settings as one JSON object under "user_properties"; and the reading of the JS bridge scheme.
 */
public final class UserPropertyStore {

    public static synchronized void put(String key, String value) {
        try {
            // A missing value starts from "{}". Unparseable stored JSON is logged and the write is
            // skipped.
            JSONObject properties = new JSONObject(SettingsStore.getString("user_properties", "{}"));
            properties.put(key, value);
            SettingsStore.putString2("user_properties", properties.toString());
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }

    public static void putProperty(String key, String value) {
        put(key, value);
    }

    /**
     * The JS callback named by the scheme's "function" parameter
     * (sesdk://interface/getSEAppData?function=NAME), or null.
     */
    public static String parseJsFunction(String scheme) {
        try {
            // A scheme without the parameter gives null. An opaque URI, which getQueryParameter
            // rejects, also gives null.
            return Uri.parse(scheme).getQueryParameter("function");
        } catch (Exception e) {
            return null;
        }
    }
}
