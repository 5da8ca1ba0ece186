/*
 * Message sending calls: text to a session with a type string, a reply with a long time and card
 * id, and a custom message to a session; results arrive through a ResultCallback.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

public interface TextMessageView extends MvpModel {

    void sendTextMessage(String sessionId, String type, String text, ResultCallback resultCallback);

    void sendReplyMessage(long time, String cardId, String text, ResultCallback resultCallback);

    void sendCustomMessage(String sessionId, ResultCallback resultCallback);
}
