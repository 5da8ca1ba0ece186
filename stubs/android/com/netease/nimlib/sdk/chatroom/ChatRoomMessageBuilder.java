// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): builds the messages the app sends to a chat room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.standin.ChatRoomServiceImpl;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage message = ChatRoomServiceImpl.newMessage(roomId, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static ChatRoomMessage createTipMessage(String roomId) {
        return ChatRoomServiceImpl.newMessage(roomId, MsgTypeEnum.tip);
    }
}
