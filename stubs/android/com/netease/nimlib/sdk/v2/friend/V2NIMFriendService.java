// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the v2 friend service.
package com.netease.nimlib.sdk.v2.friend;

public interface V2NIMFriendService {
    void addFriendListener(V2NIMFriendListener listener);
}
