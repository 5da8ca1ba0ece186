package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

/**
 * Queries a contact request; the result arrives through the callback.
 */
public interface SelectSexContract extends MvpModel {

    void queryContactRequest(String account, ResultCallback resultCallback);
}
