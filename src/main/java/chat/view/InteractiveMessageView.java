package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for the tabs, a tab's messages, a sent reply and an sms code request.
 */
public interface InteractiveMessageView extends MvpView {

    void onUnreadCountsLoaded(String result);

    void onTabMessagesLoaded(boolean success, String result);

    void onTranslateResult(boolean success, String result, int type);

    void onTabMarkedRead(boolean success, int type, String result);
}
