// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the chat-room service.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;

public interface ChatRoomService {
    /** Enters the room as the logged-in account; the online-status observers hear LOGINED (or UNLOGIN). */
    InvocationFuture<Void> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    void exitChatRoom(String roomId);

    /** The code the last failed enter of the room gave; 0 when it did not fail. */
    int getEnterErrorCode(String roomId);

    /** Sends to the room; the message-status observers hear the outcome. */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** The room's queue, key to value, in the order the keys were first offered. */
    InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId);
}
