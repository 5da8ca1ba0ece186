// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): how a friend request is verified.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD
}
