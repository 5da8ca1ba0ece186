package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Saves the sign-up profile; the result arrives through the callback.
 */
public interface SelectSexContract extends MvpModel {

    void saveSignUpProfile(String params, ResultCallback resultCallback);
}
