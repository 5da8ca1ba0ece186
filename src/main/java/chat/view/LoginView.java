package chat.view;

import com.base.common.mvp.MvpView;

/**
 * Login screen callbacks: login, account binding, password reset and sms code results.
 */
public interface LoginView extends MvpView {

    void onSmsCodeSent(boolean success);

    void onResetPasswordResult(boolean success, String result);

    void onLoginResult(boolean success, String result, String avatar, String nickName);

    void onBindPhoneResult(boolean success, String result);
}
