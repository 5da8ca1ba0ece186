/*
 * Wraps a response text. getBody replaces a null or empty value with an empty string, stores it,
 * and never returns null.
 */
package network;

import android.text.TextUtils;

public class ResponseBody {
    public String body;

    public ResponseBody(String body) {
        this.body = body;
    }

    public static ResponseBody of(String body) {
        return new ResponseBody(body);
    }

    public String getBody() {
        if (TextUtils.isEmpty(body)) {
            body = "";
        }
        return body;
    }
}
