package chat.view;

import com.base.common.mvp.MvpView;

/**
 * Receives the result of blocking the chat partner: success with the JSON, or failure with the error message.
 */
public interface ImDetailsView extends MvpView {

    void onResult(boolean success, String json);
}
