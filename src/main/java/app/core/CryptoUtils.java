/*
 * Signs with HMAC-SHA256 from javax.crypto. The Mac is keyed with the UTF-8 bytes of the key and
 * hashes the UTF-8 bytes of the text, and the 32-byte digest becomes 64 lowercase hex characters.
 */
package app.core;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.sdk.SdkGlobal;

/**
 * Request signatures of the attribution SDK ("_si"): HMAC-SHA256 of the signed text, as hex.
 */
public final class CryptoUtils {
    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    public static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";

    public static String getSignKey() {
        return SIGN_KEY;
    }

    public static String getSecretKey() {
        return SECRET_KEY;
    }

    /**
     * "" for a null text or key, or when signing fails.
     */
    public static String sign(String text, String key) {
        if (text == null || key == null) {
            return "";
        }
        try {
            // A new Mac is made on every call, so concurrent callers share no state.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits, so 0x0a gives "0a", and negative bytes also
                // print as two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
            return "";
        }
    }
}
