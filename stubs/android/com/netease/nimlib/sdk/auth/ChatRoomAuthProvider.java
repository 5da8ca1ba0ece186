// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the app's source of chat-room tokens (SDKOptions.chatroomAuthProvider).
package com.netease.nimlib.sdk.auth;

public interface ChatRoomAuthProvider {
    String getToken(String roomId, String account, String oldToken);
}
