package chat.view;

import com.base.common.mvp.MvpView;

/**
 * Receives the chat partner's details: success with the JSON, or failure with the error message.
 */
public interface ImDetailsView extends MvpView {

    void onResult(boolean success, String json);
}
