package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.api2.UserApi;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.RelDynContract;
import listener.ResultCallback;

/**
 * Dynamic-content model. The file upload and upload token requests are delegated to UserApi, and
 * only the post submit request is built here.
 */
public class RelDynModel extends BaseModel implements RelDynContract {

    /**
     * All three strings are handed to UserApi unchanged, and the callback is passed through.
     */
    @Override
    public void uploadFile(String path, String key, String token, ResultCallback callback) {
        UserApi.uploadFile(path, key, token, callback);
    }

    /**
     * Loading is disabled, so no progress indicator is requested for this call.
     */
    @Override
    public void submitPost(String body, ResultCallback callback) {
        // setLoading(false) is the only difference from the other builders in these models. Remove
        // it to get the default loading behaviour.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.post)
                .setBody(body)
                .setLoading(false)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Delegates entirely to UserApi.postData with the id and callback.
     */
    @Override
    public void requestUploadToken(String params, ResultCallback callback) {
        UserApi.postData(params, callback);
    }
}
