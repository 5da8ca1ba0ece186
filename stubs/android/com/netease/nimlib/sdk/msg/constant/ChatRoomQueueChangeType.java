// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): how a chat-room queue entry changed.
package com.netease.nimlib.sdk.msg.constant;

public enum ChatRoomQueueChangeType {
    OFFER,
    POLL
}
