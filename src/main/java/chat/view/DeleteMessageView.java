/*
 * Deletes messages given a long value; the result arrives through a ResultCallback.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

public interface DeleteMessageView extends MvpModel {

    void deleteMessage(long times, ResultCallback resultCallback);
}
