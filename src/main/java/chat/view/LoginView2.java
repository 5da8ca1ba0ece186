/*
 * Login view callbacks for progress, success and error, each given a single string.
 */
package chat.view;

import com.base.common.mvp.MvpView;

public interface LoginView2 extends MvpView {

    void showLoginProgress(String account);

    void showLoginSuccess(String account);

    void showLoginError(String error);
}
