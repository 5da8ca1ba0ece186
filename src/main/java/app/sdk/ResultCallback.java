package app.sdk;

import org.json.JSONObject;

/**
 * Result callback.
 */
public interface ResultCallback {
    /**
     * 成功回调
     *
     * @param data 回传数据
     */
    void onSuccess(JSONObject data);

    /**
     * 失败回调
     *
     * @param errCode 错误码
     */
    void onError(int errCode);
}
