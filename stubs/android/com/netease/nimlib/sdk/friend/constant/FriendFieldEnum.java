// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a friend field that can be updated.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
