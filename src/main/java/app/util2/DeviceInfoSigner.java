/*
 * Builds signed parameters for device identification. It collects the app key, package type,
 * current timestamp and the device identifiers from the SDK's AdIdState into a JSONObject. Only
 * the app key and timestamp are signed with CryptoUtils. The result is the object paired with the
 * signature, or null when no AdIdState exists.
 */
package app.util2;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.SdkGlobal;
import app.core.CryptoUtils;
import app.build.BuildFlavor;
import app.tracking2.AdIdState;

/**
 * 对设备信息构建签名校验字符串
 */
public class DeviceInfoSigner {

    /**
     * If a JSONException occurs, it is logged and the partly filled object is still returned; the
     * signature stays empty if signing had not yet run.
     */
    public static Pair<JSONObject, String> buildSignedParams() {
        JSONObject object = new JSONObject();
        String sign = "";
        try {
            StringBuilder builder = new StringBuilder();
            // 获取设备标识信息
            AdIdState adIdState =SdkGlobal.getInstance(). getSender();
            // Checked before any key is put, so a missing state yields null rather than an
            // unsigned pair.
            if (CommonUtils.isNull(adIdState)) {
                return null;
            }
            String skey = SdkGlobal.getInstance().getAppKey();
            if (CommonUtils.isNotEmpty(skey)) {
                object.put("_appkey", skey);
                builder.append("_appkey=").append(skey).append("&");
            }
            // 构建包类型 key
            object.put("_package_type", BuildFlavor.getPackageType());
            // 构建时间戳 key
            long ts = System.currentTimeMillis();
            object.put("_ts", ts);
            // The signed string is "_appkey=<key>&_ts=<ms>", or just "_ts=<ms>" when no app key
            // exists, e.g. "_appkey=abc&_ts=1000".
            builder.append("_ts=").append(ts);
            // 构建生成签名 key
            sign = CryptoUtils.sign(builder.toString(), CryptoUtils.getSignKey());
            // 构建 gaid、oaid、ua、android_id、amazon_id key
            object.put("_gaid", adIdState.getGaid());
            object.put("_oaid", adIdState.getOaid());
            object.put("_ua", adIdState.getUserAgent());
            object.put("_android_id", adIdState.getAndroidId());
            object.put("_amazon_id", adIdState.getAmazonId());
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
        return new Pair<>(object, sign);
    }
}
