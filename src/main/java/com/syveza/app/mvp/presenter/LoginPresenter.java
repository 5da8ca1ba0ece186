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

    public LoginPresenter(LoginView loginView) {
        super(new LoginModel(), loginView);
    }

    // 登录
    public void login(String account, String password, String code) {
        // The device id, the fixed value 1, the channel name and the client info are read from
        // MyApplication on each call, not stored in the presenter.
        model.loginByPassword(account, password, code,
                MyApplication.getRegistrationId(),
                1,MyApplication.getChannelName(),
                MyApplication.getInstance().getClientInfo(), new ResultCallback() {

                    @Override
                    public void onSuccess(String result) {
                        if(null != view)
                            view.onLoginResult(true, result, null, null);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(null != view)
                            view.onLoginResult(false, errorMsg, null, null);
                    }
                });
    }

    // 注册
    public void registerOrLogin(String account,
                         String pwd,
                         String repasswordtwo,
                         String smsCode,
                         final String extra1,
                         final String extra2) {
        // Both passwords go to the model as given; nothing here checks that they match. extra1 and
        // extra2 are only echoed back to the view.
        model.registerAccount(account, pwd, repasswordtwo,
                smsCode, MyApplication.getRegistrationId(),
                1,MyApplication.getChannelName(),
                MyApplication.getInstance().getClientInfo(), new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(null != view)
                            view.onLoginResult(true, result, extra1, extra2);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(null != view)
                            view.onLoginResult(false, errorMsg, extra1, extra2);
                    }
                });
    }

    // 绑定账号
    public void bindAccount(String account, String password, String smsCode, String token) {
        // The bind outcome goes to onBindResult with the server text on both success and failure.
        model.resetPassword(account, password, smsCode, token, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.onBindResult(true, result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.onBindResult(false, errorMsg);
            }
        });
    }

    // 重置密码发送验证码
    public void resetPassword(String account, String text) {
        // Only a boolean reaches the view; the server result and error text are dropped.
        model.sendSmsCode(account, text, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.setLoginSmsCode(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.setLoginSmsCode(false);
            }
        });
    }

    // 填写意见反馈
    public void sendFeedback(String contact, String content, String url) {
        // Contact, content and url are passed through unchecked; empty or null values reach the
        // model as they are.
        model.verifyCode(contact, content, url, new ResultCallback() {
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

    // 修改密码
    public void changePassword(String smsCode, String password) {
        // The view learns only true or false, through the same setLoginSmsCode used by
        // resetPassword and bindPhone.
        model.checkPhone(smsCode, password, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.setLoginSmsCode(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.setLoginSmsCode(false);
            }
        });
    }

    //绑定手机号
    public void bindPhone(String phone, String code, String unionId) {
        // The view receives only a boolean here, so a caller with several requests pending cannot
        // tell which one finished.
        model.loginBySms(phone, code, unionId, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != view)
                    view.setLoginSmsCode(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != view)
                    view.setLoginSmsCode(false);
            }
        });
    }

}
