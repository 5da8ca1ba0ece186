package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for the tabs, a tab's messages, a sent reply and an sms code request.
 */
public interface InteractiveMessageView extends MvpView {

    void onTabsLoaded(String result);

    void onReplySent(boolean success, String result);

    void onSmsCodeResult(boolean success, String result, int type);

    void onMessagesLoaded(boolean success, int type, String result);
}
