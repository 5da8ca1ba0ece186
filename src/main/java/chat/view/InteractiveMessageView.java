package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for the unread counts, a tab's messages, a tab marked read and a translation.
 */
public interface InteractiveMessageView extends MvpView {

    void onUnreadCountsLoaded(String result);

    void onTabMessagesLoaded(boolean success, String result);

    void onTranslateResult(boolean success, String result, int type);

    void onTabMarkedRead(boolean success, int type, String result);
}
