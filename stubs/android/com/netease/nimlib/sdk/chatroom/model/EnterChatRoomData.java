// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): what a room is entered with.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class EnterChatRoomData {
    /** A per-room token source, asked with the account and the room id. */
    public interface TokenProvider {
        String getToken(String account, String roomId);
    }

    private final String roomId;
    private String avatar;
    private Map<String, Object> extension;
    private int loginAuthType;
    private TokenProvider chatRoomAuthProvider;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** Sent with every message of this member; others read it as the sender extension. */
    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public int getLoginAuthType() {
        return loginAuthType;
    }

    public void setLoginAuthType(int loginAuthType) {
        this.loginAuthType = loginAuthType;
    }

    public TokenProvider getChatRoomAuthProvider() {
        return chatRoomAuthProvider;
    }

    public void setChatRoomAuthProvider(TokenProvider provider) {
        this.chatRoomAuthProvider = provider;
    }
}
