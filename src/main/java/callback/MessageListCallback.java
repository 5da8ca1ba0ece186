/*
 * onError carries no code or cause, so a caller can only tell that reading the history failed.
 */
package callback;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** A page of chat history, or a failure to read it. */
public interface MessageListCallback {
    void onSuccess(List<IMMessage> messages);

    void onError();
}
