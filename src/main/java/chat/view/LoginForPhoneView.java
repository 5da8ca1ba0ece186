package chat.view;

import com.base.common.mvp.MvpView;

/**
 * Delivers a login result with its status, response, avatar and nickname.
 */
public interface LoginForPhoneView extends MvpView {

    void onLoginResult(boolean isSuccess, String response, String avatar, String nickName);
}
