// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a login state of the IM link or of a chat room.
package com.netease.nimlib.sdk;

/**
 * The SDK's enum has more states, such as KICKOUT and NET_BROKEN; this stub has only these five.
 */
public enum StatusCode {
    CONNECTING,
    LOGINING,
    LOGINED,
    INVALID,
    UNLOGIN
}
