/*
 * Handles password login, registration, password reset, phone binding and three kinds of SMS code
 * through a LoginModel, and turns each model callback into one view method. Login and registration
 * add the registration id, channel name and client info from MyApplication and a fixed 1 before
 * calling the model. Both of them report through onLoginResult. Every callback checks view for
 * null at the moment it runs, so a result that arrives with no view is dropped.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.model.LoginModel;

import chat.view.LoginContract;
import chat.view.LoginView;

import listener.ResultCallback;

/**
 * <p>Title:登录注册</p>
 */
public class LoginPresenter extends BasePresenter<LoginContract, LoginView> {

    /**
     * The LoginModel is created here and kept by BasePresenter as model.
     */
    public LoginPresenter(LoginView loginView) {
        super(new LoginModel(), loginView);
    }

    // 登录
    public void login(String regionCode, String phone, String password) {
        // The MyApplication values are read each time login is called, not when the presenter is
        // built, so callers supply only region code, phone and password.
        model.loginByPassword(regionCode, phone, password,
                MyApplication.getRegistrationId(),
                1,MyApplication.getChannelName(),
                MyApplication.getInstance().getClientInfo(), new ResultCallback() {

                    @Override
                    public void onSuccess(String result) {
                        // The boolean tells success from failure; the string is the server result
                        // here and the error message in onError.
                        if(null != view)
                            view.onLoginResult(true, result, null, null);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // errorCode is not passed on, so the view sees a failure only through its
                        // message text.
                        if(null != view)
                            view.onLoginResult(false, errorMsg, null, null);
                    }
                });
    }

    // 注册
    public void registerOrLogin(String regionCode,
                         String phone,
                         String smsCode,
                         String password,
                         final String extra1,
                         final String extra2) {
        // extra1 and extra2 are only echoed back to the view.
        model.registerAccount(regionCode, phone, smsCode,
                password, MyApplication.getRegistrationId(),
                1,MyApplication.getChannelName(),
                MyApplication.getInstance().getClientInfo(), new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Registration reports through the same onLoginResult as login, with the
                        // server result on success.
                        if(null != view)
                            view.onLoginResult(true, result, extra1, extra2);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The extras come back on failure too, so the view always receives the
                        // pair it supplied.
                        if(null != view)
                            view.onLoginResult(false, errorMsg, extra1, extra2);
                    }
                });
    }

    // 重置密码
    public void resetPassword(String regionCode, String phone, String smsCode, String password) {
        // The outcome goes to onResetPasswordResult with the server text on both success and failure.
        model.resetPassword(regionCode, phone, smsCode, password, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onResetPasswordResult(true, result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onResetPasswordResult(false, errorMsg);
            }
        });
    }

    // 重置密码发送验证码
    public void sendResetPasswordSmsCode(String regionCode, String phone) {
        // The result string, errorCode and errorMsg are all discarded, so the view cannot show why
        // sending failed.
        model.sendSmsCode(regionCode, phone, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onSmsCodeSent(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onSmsCodeSent(false);
            }
        });
    }

    // 绑定手机号
    public void bindPhone(String regionCode, String phone, String smsCode) {
        // regionCode, phone and smsCode are passed through unchecked; empty or null values reach the
        // model as they are.
        model.bindPhone(regionCode, phone, smsCode, new ResultCallback() {
            // onBindPhoneResult gets the server result on success and the error message on
            // failure.
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onBindPhoneResult(true, result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onBindPhoneResult(false, errorMsg);
            }
        });
    }

    // 发送绑定手机号验证码
    public void sendBindPhoneSmsCode(String regionCode, String phone) {
        // The view learns only true or false, through the same onSmsCodeSent used by
        // sendResetPasswordSmsCode and sendLoginSmsCode.
        model.sendBindPhoneSmsCode(regionCode, phone, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onSmsCodeSent(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onSmsCodeSent(false);
            }
        });
    }

    //发送登录验证码
    public void sendLoginSmsCode(String regionCode, String phone, String deviceId) {
        // Unlike the reset and bind-phone requests, this one also sends deviceId to the model.
        model.sendLoginSmsCode(regionCode, phone, deviceId, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onSmsCodeSent(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onSmsCodeSent(false);
            }
        });
    }

}
