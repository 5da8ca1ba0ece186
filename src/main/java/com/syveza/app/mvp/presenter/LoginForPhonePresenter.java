/*
 * Sends device-token and Google sign-in through a LoginForPhoneModel and reports both to the
 * view's single onLoginResult. That call gets the server result on success and the error message
 * on failure, and errorCode is not passed on.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.LoginForPhoneModel;

import chat.view.LoginForPhoneContract;
import chat.view.LoginForPhoneView;

import listener.ResultCallback;

/**
 * <p>Title:手机登录</p>
 */
public class LoginForPhonePresenter extends BasePresenter<LoginForPhoneContract, LoginForPhoneView> {

    public LoginForPhonePresenter(LoginForPhoneView view) {
        super(new LoginForPhoneModel(), view);
    }

    // 设备登录
    public void loginByDevice(String token) {
        // Device login has nothing to echo, so both trailing arguments of onLoginResult are null
        // on either outcome.
        model.loginByDevice(token, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onLoginResult(true, result, null, null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onLoginResult(false, errorMsg, null, null);
            }
        });
    }

    //谷歌登录
    public void loginByGoogle(String idToken, String deviceId, int platform, String channel, String appVersion, final String extra1, final String extra2) {
        // extra1 and extra2 never reach the model; they are captured as final and returned
        // unchanged with the result, whichever callback fires.
        model.loginByGoogle(idToken, deviceId, platform, channel, appVersion, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onLoginResult(true, result, extra1, extra2);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onLoginResult(false, errorMsg, extra1, extra2);
            }
        });
    }

}
