// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the notification that several queue entries were added; each map has a "key" and a "value".
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.Map;

public class ChatRoomQueueBatchAddAttachment extends ChatRoomNotificationAttachment {
    private final List<Map<String, String>> contentMapList;

    public ChatRoomQueueBatchAddAttachment(String operator, String operatorNick, List<Map<String, String>> contentMapList) {
        super(NotificationType.ChatRoomQueueBatchAdd, operator, operatorNick);
        this.contentMapList = contentMapList;
    }

    public List<Map<String, String>> getContentMapList() {
        return contentMapList;
    }
}
