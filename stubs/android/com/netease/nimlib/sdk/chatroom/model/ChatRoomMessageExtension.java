// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): what the room knows of a message's sender.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class ChatRoomMessageExtension {
    private final String senderNick;
    private final Map<String, Object> senderExtension;

    public ChatRoomMessageExtension(String senderNick, Map<String, Object> senderExtension) {
        this.senderNick = senderNick;
        this.senderExtension = senderExtension;
    }

    public String getSenderNick() {
        return senderNick;
    }

    /** The extension the sender entered the room with. */
    public Map<String, Object> getSenderExtension() {
        return senderExtension;
    }
}
