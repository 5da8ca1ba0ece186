package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Interactive messages: sending text, the tabs and each tab's messages, and replies; every result is reported
 * through the callback.
 */
public interface InteractiveMessageContract extends MvpModel {

    void sendTextMessage(String content, ResultCallback resultCallback);

    void loadMessagesByTab(int typeValue, ResultCallback resultCallback);

    void loadMessageTabs(ResultCallback resultCallback);

    void fetchTabUpdates(int typeValue, String salePrice, ResultCallback resultCallback);

}
