package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Loads the home data; the result arrives through the callback.
 */
public interface MainContract extends MvpModel {

    void loadHomeData(ResultCallback resultCallback);
}
