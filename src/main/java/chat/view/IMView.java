package chat.view;

import com.base.common.mvp.MvpView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Callbacks the view receives for errors, toasts, progress, unread counts and message events.
 */
public interface IMView extends MvpView {

    void showError(String err);

    void showToast(String message);

    void showProgress(boolean show, String doing, int progress);

    void onUnreadCount(String currentSessionId, int amount);

    void onMessagesLoaded(List<IMMessage> localMessages);

    void onMessageSent(boolean status, String byLocal, boolean remote);

    void onMessageUpdated(String sychMesg, String localMessage, boolean status);
}
