package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Login and account calls: sms codes, register, password login, phone binding and password reset. Results come only through the ResultCallback, and none of these methods
 * returns a value.
 */
public interface LoginContract extends MvpModel {

    void bindPhone(String regionCode, String phone, String smsCode, ResultCallback resultCallback);

    void registerAccount(String regionCode, String phone, String smsCode, String newPassword, String deviceId, int platform, String channel, String appVersion, ResultCallback resultCallback);

    void sendLoginSmsCode(String regionCode, String phone, String deviceId, ResultCallback resultCallback);

    void sendSmsCode(String regionCode, String phone, ResultCallback resultCallback);

    void resetPassword(String regionCode, String phone, String smsCode, String password, ResultCallback resultCallback);

    void sendBindPhoneSmsCode(String regionCode, String phone, ResultCallback resultCallback);

    void loginByPassword(String regionCode, String phone, String password, String deviceId, int platform, String channel, String appVersion, ResultCallback resultCallback);
}
