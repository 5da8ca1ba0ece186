/*
 * Callback that receives either a JSON result or an integer error code.
 */
package app.sdk;

import org.json.JSONObject;

public interface ResultCallback2 {
    void onSuccess(JSONObject data);
    void onError(int code);
}
