/*
 * A single result method; errMessage matters only when successful is false.
 */
package chat.view;

import com.base.common.mvp.MvpView;

/**
 * The sign-up profile screen: whether saving the profile succeeded, with the error message when it did not.
 */
public interface InitConfig extends MvpView {
    void onSignUpResult(boolean successful, String errMessage);
}
