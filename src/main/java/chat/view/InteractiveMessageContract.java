package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Interactive messages: translating text, the tabs' unread counts and each tab's messages; every result is reported
 * through the callback.
 */
public interface InteractiveMessageContract extends MvpModel {

    void translateText(String content, ResultCallback resultCallback);

    void markTabRead(int typeValue, ResultCallback resultCallback);

    void loadUnreadCounts(ResultCallback resultCallback);

    void fetchTabUpdates(int typeValue, String lastUpdatedAt, ResultCallback resultCallback);

}
