/*
 * Declares the call requests a presenter sends; each one reports through callback.ResultCallback,
 * whose onFailure receives the error code and message.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

/**
 * A call's server side: dial a user, pick up a call and hang it up. Results arrive through the
 * callback as the server's JSON.
 */
public interface ConversationApi extends MvpModel {
    void dial(long toUserId, int type, String trace, String codec, String channel, ResultCallback callback);

    void pickUp(long callId, String codec, String channel, ResultCallback callback);

    void hangUp(long callId, String reason, ResultCallback callback);
}
