/*
 * Receives the outcome of MetaReferrerClient.requestReferrer, on that client's worker thread.
 */
package app.referrer;

import org.json.JSONObject;

public interface MetaReferrerCallback {

    void onSuccess(JSONObject metaReferrerInfo);

    void onFailure(String errorInfo);
}
