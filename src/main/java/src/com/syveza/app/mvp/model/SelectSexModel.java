/*
 * Saves the sign-up profile behind SelectSexContract with one POST to the userFillInfo path. It
 * sends the caller's prebuilt params string as the body and passes the result or error unchanged
 * to the ResultCallback.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.SelectSexContract;
import listener.ResultCallback;

/**
 * 选择性别模型
 */
public class SelectSexModel extends BaseModel implements SelectSexContract {

    /**
     * Posts the params string as the form body.
     */
    @Override
    public void saveSignUpProfile(String params, ResultCallback callback) {
        // A null or empty params string is forwarded unchanged. No validation happens here.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userFillInfo)
                .setBody(params)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The caller gets the result string as is and must check its content
                        // itself.
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message pass through untouched.
                        callback.onError(code, msg);
                    }
                })
                .build()
                .post();
    }
}
