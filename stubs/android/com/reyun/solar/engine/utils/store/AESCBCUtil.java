// Stand-in for com.reyun.solar.engine.utils.store.AESCBCUtil of the Reyun SolarEngine SDK (not served;
// the copy calls its obfuscated members oooooo and asfqer): AES/CBC encoding of an id, and the digest the
// distinct id is made of.
package com.reyun.solar.engine.utils.store;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESCBCUtil {
    private static final byte[] KEY = "solarengine_key1".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "solarengine_iv01".getBytes(StandardCharsets.UTF_8);

    /** AES/CBC encodes text as hex; "" for null input or on failure. */
    public static String oooooo(String text) {
        if (text == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** The MD5 digest of text as hex; "" for null input or on failure. */
    public static String asfqer(String text) {
        if (text == null) {
            return "";
        }
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
