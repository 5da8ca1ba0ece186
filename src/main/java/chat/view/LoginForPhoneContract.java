package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Phone and device-token login calls; each result arrives through the callback.
 */
public interface LoginForPhoneContract extends MvpModel {
    void loginWithDeviceToken(String regionCode, String phone, int platform, String deviceId, String version, ResultCallback callback);

    void loginByDevice(String token, ResultCallback callback);
}
