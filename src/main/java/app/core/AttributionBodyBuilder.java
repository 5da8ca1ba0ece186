/*
 * Builds the signed body for an attribution request. It puts the app key, package type, distinct
 * id and timestamp into a JSON object, and mirrors the signed fields into a query-style string. It
 * signs that string, then adds the stored ad and Android ids when no identifier collection is
 * disabled. The JSON object and the signature return together as a Pair. On any failure the error
 * is reported and whatever was filled so far returns, with an empty signature if signing was not
 * reached.
 */
package app.core;

import android.util.Pair;

import java.util.HashMap;

import org.json.JSONObject;

import app.sdk.SdkGlobal;
import app.util2.CommonUtils;
import app.build.BuildFlavor;

public class AttributionBodyBuilder {
    public static Pair<JSONObject, String> buildAttributionBody() {
        String obj = "";
        JSONObject jSONObject = new JSONObject();
        HashMap hashMap;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String appKey = SdkGlobal.getInstance().getAppKey();
            jSONObject.put("_appkey", appKey);
            jSONObject.put("_package_type", BuildFlavor.getPackageType());
            stringBuilder.append("_appkey=");
            stringBuilder.append(appKey);
            stringBuilder.append("&");

            // If the map holds no "distinctIdType", unboxing it to int throws and the catch below
            // takes over.
            hashMap = (HashMap)OsUtil.getDistinctIdMap();

            String distinct_id = (String)hashMap.get("distinctId");
            int i = (Integer)hashMap.get("distinctIdType");

            // The two distinct id fields are signed only together; with an empty id the signed
            // string runs straight from "_appkey=K&" to "_ts=123".
            if (CommonUtils.isNotEmpty(distinct_id)) {
                jSONObject.put("_distinct_id", distinct_id.trim());
                stringBuilder.append("_distinct_id=");
                stringBuilder.append(distinct_id.trim());
                stringBuilder.append("&");
                jSONObject.put("_distinct_id_type", String.valueOf(i));
                stringBuilder.append("_distinct_id_type=");
                stringBuilder.append(i);
                stringBuilder.append("&");
            }
            long l = System.currentTimeMillis();
            jSONObject.put("_ts", String.valueOf(l));
            stringBuilder.append("_ts=");
            stringBuilder.append(l);
            // Signature over the query-style string built above
            obj = CryptoUtils.sign(stringBuilder.toString(), CryptoUtils.getSignKey());
            // These ids are added after signing, so like _package_type they are not covered by the
            // signature; all three disable flags must be off for either to be sent.
            if (!SdkGlobal.getInstance().getConfig().isGaidDisabled() && !SdkGlobal.getInstance().getConfig().isAndroidIdDisabled() && !SdkGlobal.getInstance().getConfig().isOaidDisabled()) {
                String string = SettingsStore.getString("adid", "");
                if (CommonUtils.isNotEmpty(string)) {
                    jSONObject.put("_gaid", string);
                }
                String string2 = SettingsStore.getString("android_id", "");
                if (CommonUtils.isNotEmpty(string2)) {
                    jSONObject.put("_android_id", string2);
                }
            }
        } catch (Exception exception) {
            SdkGlobal.getInstance().getErrorReporter().report(exception);
            RecordHelper.recordTrackEvent(20005, exception.toString(), null, "SolarEngineSDK.GetAttributionUtil", "composeBody()", 0);
        }
        return new Pair<>(jSONObject, obj);
    }
}
