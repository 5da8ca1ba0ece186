/*
 * Encrypts short strings with a built-in RSA public key and returns the result as Base64 text. The
 * key is decoded once at class load from an X.509 Base64 string; if that fails, the key stays null
 * and every later encrypt call returns the empty string.
 */
package app.syveza.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    public static final PublicKey publicKey;

    static {
        PublicKey k = null;
        try {
            String base64PublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApElytX9laa0zn9zHUjbIQ9caEzSqC4j6sl+ud+dTtvApp4OibxyZKPtpPdTDbh04WL5cRooU9tQirFe15WsV8Wi/UDaGnPpvcyCXlQHf1IikoHR1RTfLVNHfEc3Cgcsso8hx8qvH7Y75V/HfACDbkLz0u0a8xfEeFWyRdUwM66iqa+3WnfsOiEQBth2RXlkd1olOHKryOt7JiCM2OklJWG7VH3i2HNhaO7U6DFNGxgc+5Ty9EHzbeckPqXctBjbOM7LEJ11u2XW0E9S03xhxI49Zjr7TRSxVfHvwVlUtGnvyjdvyT6rrRKbx/crXLMaaIU8LAcyItJx+rxsnbjFDCwIDAQAB";
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            k = keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        publicKey = k;
    }

    public static String encrypt(String data) {
        String res = "";
        try {
            // PKCS#1 v1.5 padding limits input to the key's byte length minus 11; longer UTF-8
            // data makes doFinal throw, and the method then returns "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on a single line with no inserted newlines.
            res = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
