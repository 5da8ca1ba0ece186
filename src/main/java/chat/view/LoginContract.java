package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

/**
 * Message send operations. Results come only through the ResultCallback, and none of these methods
 * returns a value.
 */
public interface LoginContract extends MvpModel {

    void sendCardMessage(String type, String cardId, String clientId, ResultCallback resultCallback);

    void sendLocationMessage(String type, String clientId, String name, String id, String time, int duration, String size, String extension, ResultCallback resultCallback);

    void sendFileMessage(String sessionId, String filePath, String fileName, ResultCallback resultCallback);

    void sendAudioMessage(String sessionId, String filePath, ResultCallback resultCallback);

    void sendImageMessage(String type, String clientId, String name, String id, ResultCallback resultCallback);

    void sendTipMessage(String sessionId, String content, ResultCallback resultCallback);

    void sendVideoMessage(String type, String clientId, String imagePath, String imageHash, int videoSize, String videoPath, String videoHash, ResultCallback resultCallback);
}
