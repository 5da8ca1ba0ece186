package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Saves the chosen sex; the result arrives through the callback.
 */
public interface SelectSexContract extends MvpModel {

    void updateSex(String sex, ResultCallback resultCallback);
}
