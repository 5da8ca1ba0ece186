/*
 * Sends the phone-account requests behind LoginContract: SMS code requests, registration, password
 * reset, phone binding and password login. Each method builds one POST with the ApiRequest builder
 * against ApiConfig's base URL plus one ApiPaths entry and adds its arguments with addParam. It
 * then passes the result string, or the error code and message, unchanged to the caller's
 * ResultCallback. No state is shared between methods, so no pairing between a code request and the
 * later call that uses that code is checked here.
 */
package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

import app.api.ApiPaths;
import app.config.ApiConfig;
import app.http.ApiRequest;
import callback.ErrorCallback;
import callback.SuccessCallback;
import chat.view.LoginContract;
import listener.ResultCallback;

/**
 * 登录模型
 */
public class LoginModel extends BaseModel implements LoginContract {

    @Override
    public void sendSmsCode(String regionCode, String phone, ResultCallback callback) {
        // Only regionCode and phone are sent to the userPasswordSmsCode path, with no deviceId,
        // unlike sendLoginSmsCode.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userPasswordSmsCode)
                .addParam("regionCode", regionCode)
                .addParam("phone", phone)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The result is passed on without parsing, so the caller must interpret
                        // its contents.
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
     * Registers an account.
     */
    @Override
    public void registerAccount(String regionCode, String phone, String smsCode, String newPassword,
                                String deviceId, int platform, String channel, String appVersion, ResultCallback callback) {
        // The smsCode argument is sent under the key "code" and newPassword under "password".
        // Renaming either argument changes nothing in the request, while renaming a key string
        // does.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.user)
                .addParam("regionCode", regionCode)
                .addParam("phone", phone)
                .addParam("code", smsCode)
                .addParam("password", newPassword)
                .addParam("deviceId", deviceId)
                .addParam("platform", platform)
                .addParam("channel", channel)
                .addParam("appVersion", appVersion)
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
    public void resetPassword(String regionCode, String phone, String smsCode, String password, ResultCallback callback) {
        // Uses the same "code" and "password" keys as registerAccount, but sends no device,
        // platform, channel or version fields.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userPassword)
                .addParam("regionCode", regionCode)
                .addParam("phone", phone)
                .addParam("code", smsCode)
                .addParam("password", password)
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
     * Binds regionCode plus phone, with its SMS code. No device or platform data goes with it.
     */
    @Override
    public void bindPhone(String regionCode, String phone, String smsCode, ResultCallback callback) {
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userLoginMethodPhone)
                .addParam("regionCode", regionCode)
                .addParam("phone", phone)
                .addParam("code", smsCode)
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
     * Password login, with the "platform", "channel" and "appVersion" keys used by registerAccount.
     */
    @Override
    public void loginByPassword(String regionCode, String phone, String password,
                                String deviceId, int platform, String channel, String appVersion,
                                ResultCallback callback) {
        // Sends the same device and client keys in the same order as registerAccount, with no
        // "code" key.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.loginPassword)
                .addParam("regionCode", regionCode)
                .addParam("phone", phone)
                .addParam("password", password)
                .addParam("deviceId", deviceId)
                .addParam("platform", platform)
                .addParam("channel", channel)
                .addParam("appVersion", appVersion)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The login result string is forwarded as is, and anything the caller
                        // needs from it must be extracted there.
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
    public void sendLoginSmsCode(String regionCode, String phone, String deviceId, ResultCallback callback) {
        // deviceId is included here, which sendSmsCode and sendBindPhoneSmsCode do not send.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.loginSmsCode)
                .addParam("regionCode", regionCode)
                .addParam("phone", phone)
                .addParam("deviceId", deviceId)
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
    public void sendBindPhoneSmsCode(String regionCode, String phone, ResultCallback callback) {
        // Sends only regionCode and phone to the userLoginMethodPhoneSmsCode path, and nothing
        // here links the returned result to a later bindPhone call.
        ApiRequest.builder()
                .url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.userLoginMethodPhoneSmsCode)
                .addParam("regionCode", regionCode)
                .addParam("phone", phone)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors are passed on as received with no retry, so the caller decides
                        // whether to ask for a new code.
                        callback.onError(code, msg);
                    }
                })
                .build()
                .post();
    }
}
