/*
 * A single model call, whose result and error go to the given listener.ResultCallback.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Blocks a chat partner by user id (chat details' block row); the result arrives through the callback.
 */
public interface ImDetailsContract extends MvpModel {
    void blockUser(long id, ResultCallback callback);
}
