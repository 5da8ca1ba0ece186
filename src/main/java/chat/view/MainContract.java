package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

/**
 * A single sync call whose result arrives through the callback.
 */
public interface MainContract extends MvpModel {

    void syncAll(ResultCallback resultCallback);
}
