/*
 * Static null and emptiness checks for strings, collections, maps and JSON, a shallow JSON merge
 * that copies keys from one object into another, and a builder for a flat JSON order record.
 * Several helpers, such as nonNull, notNull and isContextAvailable, reduce to a single null
 * comparison through isNull.
 */
package app.util2;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import android.content.Context;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.SdkGlobal;

/**
 * 通用工具类
 */
public final class CommonUtils {
    /**
     * @return  是否为空
     */
    public static boolean isEmpty(String str) {
        // TextUtils.isEmpty returns true for both null and a zero-length string, so a string of
        // spaces counts as not empty here; hasText covers that case.
        return TextUtils.isEmpty(str);
    }

    /**
     * @return 与isEmpty 取反
     */
    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * null, or a string, collection, map or JSON of no length, counts as empty.
     */
    public static boolean isEmpty(Object obj) {
        // Checks run from the specific container types down. Any other non-null object, such as an
        // Integer 0 or an empty array, falls through to isNull and is reported as not empty.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof JSONObject) {
            return ((JSONObject) obj).length() == 0;
        }
        if (obj instanceof JSONArray) {
            return ((JSONArray) obj).length() == 0;
        }
        return isNull(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * @return 是否含非空白字符
     */
    public static boolean hasText(String str) {
        // The trim check rejects whitespace-only input: "  " passes isNotEmpty but trims to length
        // 0, giving false.
        return isNotEmpty(str) && str.trim().length() > 0;
    }

    public static boolean isContextAvailable(Context context) {
        return isNotNull(context);
    }

    /**
     * Without a context nothing can be looked up.
     */
    public static boolean isRestricted(Context context) {
        // Reduces to a null check, so any non-null context counts as unrestricted.
        return !isContextAvailable(context);
    }

    public static void mergeInto(JSONObject src, JSONObject input) {
        mergeJson(src, input);
    }

    /**
     * json 合并
     */
    public static void mergeJson(JSONObject src, JSONObject input) {
        // Shallow copy: every key of input is put into src, replacing any value already under that
        // key, and nested objects are shared rather than merged. A null input leaves src
        // unchanged. A JSONException stops the loop and is logged, and keys already copied stay in
        // src.
        try {
            if (CommonUtils.isNotNull(input)) {
                Iterator<String> keys = input.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object val = input.get(key);
                    src.put(key, val);
                }
            }
        } catch (JSONException e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }


    /**
     * @return 是否为null
     */
    public static boolean isNull(Object obj) {
        return null == obj;
    }

    /**
     * isNull 的取反
     */
    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    public static boolean nonNull(Object obj) {
        return isNotNull(obj);
    }

    public static boolean notNull(Object obj) {
        return isNotNull(obj);
    }

    /**
     * Builds a flat order record with fixed underscore-prefixed keys. A null string argument
     * leaves its key out, because JSONObject.put with a null value removes the mapping.
     */
    public static JSONObject buildOrderJson(String orderId, double payAmount, String currencyType, String payType, String productId, String productName, int productNum, int paySuccess, String failedReason) {
        JSONObject eventInfo = new JSONObject();
        try {
            eventInfo.put("_order_id", orderId);
            eventInfo.put("_pay_amount", payAmount);
            eventInfo.put("_currency_type", currencyType);
            eventInfo.put("_pay_type", payType);
            eventInfo.put("_product_id", productId);
            eventInfo.put("_product_name", productName);
            eventInfo.put("_product_num", productNum);
            eventInfo.put("_pay_status", paySuccess);
            eventInfo.put("_fail_reason", failedReason);
        } catch (JSONException e) {
            // JSONObject.put rejects a NaN or infinite payAmount with JSONException, so such an
            // amount makes the method return null instead of a partial object.
            eventInfo = null;
        }
        return eventInfo;
    }

}
