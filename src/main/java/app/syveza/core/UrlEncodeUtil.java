/*
 * null gives an empty string; URLEncoder writes a space as a plus sign, as form bodies expect.
 */
package app.syveza.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL-encodes form values as UTF-8. */
public class UrlEncodeUtil {

    public static String encode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
