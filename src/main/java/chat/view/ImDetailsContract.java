package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Loads the details of a chat partner by user id; the result arrives through the callback.
 */
public interface ImDetailsContract extends MvpModel {
    void loadImDetails(long id, ResultCallback callback);
}
