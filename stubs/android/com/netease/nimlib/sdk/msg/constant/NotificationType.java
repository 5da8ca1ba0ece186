// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the kind of a chat-room notification message.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit,
    ChatRoomMemberKicked,
    ChatRoomInfoUpdated,
    ChatRoomQueueChange,
    ChatRoomQueueBatchAdd,
    ChatRoomQueueBatchChange
}
