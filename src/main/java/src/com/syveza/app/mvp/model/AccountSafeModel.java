/*
 * Account-security model in which each method builds one ApiRequest against the configured API
 * base URL. It relays the success string, or the error code and message, to the caller's
 * ResultCallback without change or thread switching. The query needs no parameters; binding sends
 * the id token as a POST parameter.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.AccountSafeApi;
import listener.ResultCallback;

/**
 * 账号安全模型：登录方式查询与 Google 账号绑定
 */
public class AccountSafeModel extends BaseModel implements AccountSafeApi {

    /**
     * Loads the current user's login methods by GET; the result string is passed on as received.
     */
    @Override
    public void fetchSafeStatus(ResultCallback callback) {
        // The base URL is read on every call, so a change in ApiConfig applies to the next
        // request.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userLoginMethod)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The code and message reach the caller as ApiRequest reports them;
                        // nothing is retried here.
                        callback.onError(code, msg);
                    }
                })
                .build()
                .get();
    }

    /**
     * Binds the Google account whose id token is given to the current user.
     */
    @Override
    public void bindGoogle(String idToken, ResultCallback callback) {
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userLoginMethodGoogle)
                .addParam("idToken", idToken)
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
}
