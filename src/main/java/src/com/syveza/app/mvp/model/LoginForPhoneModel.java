/*
 * Sends the two login requests behind LoginForPhoneContract, one carrying a Google sign-in token
 * and one a device token, through the ApiRequest builder and the configured base URL. Both go out
 * as POST and pass the result string, or the error code and message, unchanged to the given
 * ResultCallback.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.LoginForPhoneContract;
import listener.ResultCallback;

/**
 * 登录模型
 */
public class LoginForPhoneModel extends BaseModel implements LoginForPhoneContract {

    @Override
    public void loginByGoogle(String token, String deviceId, int platform, String channel, String version, ResultCallback callback) {
        // The Google token goes out as an ordinary "token" parameter alongside the device,
        // platform, channel and version fields, and the version argument is sent under the key
        // "appVersion".
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.loginGoogle)
                .addParam("token", token)
                .addParam("deviceId", deviceId)
                .addParam("platform", platform)
                .addParam("channel", channel)
                .addParam("appVersion", version)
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


    @Override
    public void loginByDevice(String token, ResultCallback callback) {
        // Here the token is given to setToken rather than addParam, and no other field is added,
        // so this request carries no parameters of its own.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.loginDevice)
                .setToken(token)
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
