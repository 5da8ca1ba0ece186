/*
 * loginByGoogle sends the device id, platform number, channel and version along with the token,
 * while loginByDevice sends only a token.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Google and device login calls; each result arrives through the callback.
 */
public interface LoginForPhoneContract extends MvpModel {
    void loginByGoogle(String token, String deviceId, int platform, String channel, String version, ResultCallback callback);

    void loginByDevice(String token, ResultCallback callback);
}
