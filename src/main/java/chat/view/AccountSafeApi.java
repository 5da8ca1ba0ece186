/*
 * Both calls report through listener.ResultCallback, and bindGoogle needs the Google sign-in id
 * token before it can be called.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * The account's login methods: loads them, and binds a Google account by its id token.
 */
public interface AccountSafeApi extends MvpModel {
    void fetchSafeStatus(ResultCallback callback);

    void bindGoogle(String idToken, ResultCallback callback);
}
